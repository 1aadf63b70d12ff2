// Stand-in for the Flutter embedding's reply to a channel message.
package channels;

public interface ReplyCallback {
    void reply(Object reply);
}
