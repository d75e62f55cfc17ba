/*
 * Stand-in for the native GPIB library that comm/GPIBComm binds by name through JNA, for machines
 * without a GPIB controller. It has the calls of GPIBComm's gpib32 interface and the status
 * globals it reads, and carries Send and Receive over TCP to the instrument stand-in on 127.0.0.1
 * (port INSTRUMENT_PORT, 7777 by default). When the stand-in can't be reached, the ERR bit of
 * user_ibsta is set, so GPIBComm's error paths run.
 *
 *   gcc -shared -fPIC -o stubs/gpib/libgpibapi.so stubs/gpib/gpibapi.c
 *   java -Djna.library.path=stubs/gpib ...
 */
#include <arpa/inet.h>
#include <netinet/in.h>
#include <stdlib.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

#define ERR (1 << 15)
#define EDVR 0  /* system error */
#define ENOL 2  /* no listener */

int user_ibsta;
int user_iberr;
int user_ibcnt;
long user_ibcntl;

static int sock = -1;

static void status(int ok, int error, long count)
{
    user_ibsta = ok ? 0 : ERR;
    user_iberr = ok ? 0 : error;
    user_ibcntl = count;
    user_ibcnt = (int) count;
}

/* Opens the connection to the instrument stand-in once; 0 when it can't be reached. */
static int instrument(void)
{
    if (sock >= 0) {
        return 1;
    }
    const char *port = getenv("INSTRUMENT_PORT");
    struct sockaddr_in address;
    memset(&address, 0, sizeof address);
    address.sin_family = AF_INET;
    address.sin_port = htons(port ? atoi(port) : 7777);
    address.sin_addr.s_addr = htonl(INADDR_LOOPBACK);
    sock = socket(AF_INET, SOCK_STREAM, 0);
    if (sock >= 0 && connect(sock, (struct sockaddr *) &address, sizeof address) != 0) {
        close(sock);
        sock = -1;
    }
    return sock >= 0;
}

void SendIFC(int boardId)
{
    status(1, 0, 0);
}

/* Reports one listener, at the first address, when the stand-in answers. */
void FindLstn(int boardId, short *padList, short *resultList, int maxNumResults)
{
    if (instrument()) {
        resultList[0] = padList[0];
        status(1, 0, 1);
    } else {
        status(0, ENOL, 0);
    }
}

void DevClear(int boardId, short address)
{
    status(instrument(), EDVR, 0);
}

/* Returns the instrument to local control, which ends the connection. */
void EnableLocal(int boardId, short *addrList)
{
    if (sock >= 0) {
        close(sock);
        sock = -1;
    }
    status(1, 0, 0);
}

void Send(int boardId, short address, void *buffer, long count, int eotmode)
{
    if (!instrument() || write(sock, buffer, count) != count) {
        status(0, EDVR, 0);
        return;
    }
    status(1, 0, count);
}

/* Reads one reply up to and including its newline. */
void Receive(int boardId, short address, void *buffer, long count, int eotmode)
{
    char *bytes = buffer;
    long received = 0;
    if (!instrument()) {
        status(0, EDVR, 0);
        return;
    }
    while (received < count && (received == 0 || bytes[received - 1] != '\n')) {
        ssize_t n = read(sock, bytes + received, 1);
        if (n <= 0) {
            status(0, EDVR, received);
            return;
        }
        received += n;
    }
    status(1, 0, received);
}
