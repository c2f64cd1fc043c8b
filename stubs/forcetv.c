/* Stand-in for the native "forcetv" stream server that ForceTV loads (no registry serves it):
 * start(port, size) listens on 0.0.0.0:port in a thread of its own and answers
 * /cmd.xml?cmd=...&id=...&server=...&link=... with what it parsed. It streams nothing. */
#include <jni.h>
#include <netinet/in.h>
#include <pthread.h>
#include <stdio.h>
#include <string.h>
#include <sys/socket.h>
#include <unistd.h>

/* Copies the value of name in the query (empty when missing) into out. */
static void param(const char *query, const char *name, char *out, size_t size)
{
    size_t length = strlen(name);
    out[0] = 0;
    for (const char *p = query; p != NULL; p = strchr(p, '&') ? strchr(p, '&') + 1 : NULL) {
        if (strncmp(p, name, length) == 0 && p[length] == '=') {
            snprintf(out, size, "%.*s", (int) strcspn(p + length + 1, "&"), p + length + 1);
            return;
        }
    }
}

static void *serve(void *arg)
{
    int server = (int) (long) arg;
    for (;;) {
        int client = accept(server, NULL, NULL);
        if (client < 0) {
            continue;
        }
        char request[4096] = {0}, body[4096], cmd[256], id[256], host[256], link[2048];
        ssize_t n = read(client, request, sizeof request - 1);
        request[n > 0 ? n : 0] = 0;
        request[strcspn(request, "\r\n")] = 0;
        char *end = strrchr(request, ' ');
        if (end != NULL && end > request + 4) {
            *end = 0;
        }
        char *query = strstr(request, "/cmd.xml?");
        if (query == NULL) {
            dprintf(client, "HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n");
        } else {
            query += strlen("/cmd.xml?");
            param(query, "cmd", cmd, sizeof cmd);
            param(query, "id", id, sizeof id);
            param(query, "server", host, sizeof host);
            param(query, "link", link, sizeof link);
            int length = snprintf(body, sizeof body, "<result cmd=\"%s\" id=\"%s\" server=\"%s\" link=\"%s\"/>",
                                  cmd, id, host, link);
            dprintf(client, "HTTP/1.0 200 OK\r\nContent-Type: text/xml\r\nContent-Length: %d\r\n\r\n%s", length, body);
        }
        close(client);
    }
    return NULL;
}

JNIEXPORT jint JNICALL Java_com_drarilin_android_ForceTV_start(JNIEnv *env, jclass cls, jint port, jint size)
{
    int server = socket(AF_INET, SOCK_STREAM, 0);
    int on = 1;
    setsockopt(server, SOL_SOCKET, SO_REUSEADDR, &on, sizeof on);
    struct sockaddr_in address = {.sin_family = AF_INET, .sin_port = htons(port), .sin_addr.s_addr = htonl(INADDR_ANY)};
    if (bind(server, (struct sockaddr *) &address, sizeof address) < 0 || listen(server, 16) < 0) {
        close(server);
        return -1;
    }
    pthread_t thread;
    pthread_create(&thread, NULL, serve, (void *) (long) server);
    pthread_detach(thread);
    return 0;
}
