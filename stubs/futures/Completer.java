// Stand-in for the concurrent-futures completer a worker resolves when its work ends.
package futures;

public interface Completer {
}
