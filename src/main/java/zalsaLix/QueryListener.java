package zalsaLix;

import java.util.EventListener;

public interface QueryListener extends EventListener {

    void onResults(QueryResultEvent e);

    void onError(String err);
}
