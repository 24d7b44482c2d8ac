// Stand-in for the app's copy of android-wheel (package widget.adapters), not on any registry.
package widget.adapters;

import android.view.View;
import android.view.ViewGroup;

public interface WheelViewAdapter {
    int getItemsCount();

    View getItem(int index, View convertView, ViewGroup parent);
}
