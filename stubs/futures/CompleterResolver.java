// Stand-in for the concurrent-futures resolver that receives the completer.
package futures;

public interface CompleterResolver {
    Object attach(Completer completer);
}
