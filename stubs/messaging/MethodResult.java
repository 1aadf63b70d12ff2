// Stand-in for the Flutter embedding's result of a method call; ChannelResult is the one kind.
package messaging;

public interface MethodResult {
}
