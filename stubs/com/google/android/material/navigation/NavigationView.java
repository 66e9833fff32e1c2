// Stand-in for Material's NavigationView: the items of its app:menu above its child views.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class NavigationView extends LinearLayout {

    public interface a_2 {
        boolean onNavigationItemSelected(MenuItem item);
    }

    private a_2 listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        PopupMenu popup = new PopupMenu(context, this);
        popup.inflate(attrs.getAttributeResourceValue("http://schemas.android.com/apk/res-auto", "menu", 0));
        Menu menu = popup.getMenu();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView view = new TextView(context);
            view.setText(item.getTitle());
            view.setPadding(48, 48, 48, 48);
            // Result ignored, null unchecked; Material skips a null listener and checks a
            // checkable item when it returns true.
            view.setOnClickListener(v -> listener.onNavigationItemSelected(item));
            addView(view);
        }
    }

    public void setNavigationItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }
}
