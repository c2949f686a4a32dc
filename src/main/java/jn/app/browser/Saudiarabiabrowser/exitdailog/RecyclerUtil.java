/*
 * Decides whether a RecyclerView has more content past its visible end. It supports linear and
 * grid layout managers and throws for any other kind. The view must be a RecyclerView with an
 * adapter and a layout manager set.
 */
package jn.app.browser.Saudiarabiabrowser.exitdailog;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/** A utility class for checking whether a RecyclerView can scroll further. */
public class RecyclerUtil {

  public static boolean isRecyclerView(View view) {
    return view instanceof RecyclerView;
  }

  public static boolean canRecyclerViewScroll(View view) {
    RecyclerView recyclerView = (RecyclerView) view;
    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
    int lastPos = recyclerView.getAdapter().getItemCount() - 1;
    int lastVisiblePos;
    if (layoutManager instanceof LinearLayoutManager) {
      lastVisiblePos = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    } else if (layoutManager instanceof GridLayoutManager) {
      lastVisiblePos = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
    } else {
      throw new MaterialDialog.NotImplementedException(
          "Material Dialogs currently only supports LinearLayoutManager and GridLayoutManager. Please report any new layout managers.");
    }
    // -1 means no item is visible, for example with an empty adapter, so it reports that the view
    // cannot scroll.
    if (lastVisiblePos == -1) {
      return false;
    }
    // Returns true when the last item is not yet visible, such as 10 items with item 7 last on
    // screen, or when it is visible but its bottom passes the padded bottom edge.
    return lastVisiblePos != lastPos
        || recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom()
            > recyclerView.getHeight() - recyclerView.getPaddingBottom();

  }
}
