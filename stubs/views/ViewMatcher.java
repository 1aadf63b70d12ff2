// Stand-in for the test framework's view matcher.
package views;

import android.view.View;

public interface ViewMatcher {
    boolean matchesView(View view);
}
