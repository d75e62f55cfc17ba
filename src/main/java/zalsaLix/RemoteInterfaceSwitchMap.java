package zalsaLix;

import comm.Comm;

// Maps each remote interface type's ordinal to the case number used when switching on it.
class RemoteInterfaceSwitchMap {
    /**
     * Sized to the enum, so ordinals without a case stay 0.
     */
    static final int[] $SwitchMap$comm$Comm$RemoteInterfaceEnum = new int[Comm.RemoteInterfaceEnum.values().length];

    static {
        // Each NoSuchFieldError is caught on its own, so a constant missing at run time leaves
        // only its entry at 0.
        try {
            $SwitchMap$comm$Comm$RemoteInterfaceEnum[Comm.RemoteInterfaceEnum.ETHERNET.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$comm$Comm$RemoteInterfaceEnum[Comm.RemoteInterfaceEnum.SERIAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$comm$Comm$RemoteInterfaceEnum[Comm.RemoteInterfaceEnum.GPIB.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
