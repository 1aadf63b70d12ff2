// Stand-in for the Flutter embedding's handler of a message that is answered through a reply.
package messaging;

import channels.ReplyCallback;

public interface AsyncMessageHandler {
    void handleAsync(Object message, ReplyCallback reply);
}
