/*
 * Binds the fifteen bottom-bar views of MainActivity by id into its fields and clears them again
 * on unbind. One binder object holds its target until unbind is called once.
 */
package com.example.a14409.overtimerecord.goods.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.a14409.overtimerecord.R;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    /**
     * With no explicit root, lookups search the activity window's decor view, so the content
     * layout must already be set.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view has another type, so every tab view id must exist in goods_activity_main.
        target.ib_tab1 = Utils.findRequiredViewAsType(source, R.id.ib_tab1, "field 'ib_tab1'", ImageButton.class);
        target.ib_tab2 = Utils.findRequiredViewAsType(source, R.id.ib_tab2, "field 'ib_tab2'", ImageButton.class);
        target.ib_tab3 = Utils.findRequiredViewAsType(source, R.id.ib_tab3, "field 'ib_tab3'", ImageButton.class);
        target.ib_tab4 = Utils.findRequiredViewAsType(source, R.id.ib_tab4, "field 'ib_tab4'", ImageButton.class);
        target.ib_tab5 = Utils.findRequiredViewAsType(source, R.id.ib_tab5, "field 'ib_tab5'", ImageButton.class);
        target.ll_tab1 = Utils.findRequiredViewAsType(source, R.id.ll_tab1, "field 'll_tab1'", LinearLayout.class);
        target.ll_tab2 = Utils.findRequiredViewAsType(source, R.id.ll_tab2, "field 'll_tab2'", LinearLayout.class);
        target.ll_tab3 = Utils.findRequiredViewAsType(source, R.id.ll_tab3, "field 'll_tab3'", LinearLayout.class);
        target.ll_tab4 = Utils.findRequiredViewAsType(source, R.id.ll_tab4, "field 'll_tab4'", LinearLayout.class);
        target.ll_tab5 = Utils.findRequiredViewAsType(source, R.id.ll_tab5, "field 'll_tab5'", LinearLayout.class);
        target.tv_tab1 = Utils.findRequiredViewAsType(source, R.id.tv_tab1, "field 'tv_tab1'", TextView.class);
        target.tv_tab2 = Utils.findRequiredViewAsType(source, R.id.tv_tab2, "field 'tv_tab2'", TextView.class);
        target.tv_tab3 = Utils.findRequiredViewAsType(source, R.id.tv_tab3, "field 'tv_tab3'", TextView.class);
        target.tv_tab4 = Utils.findRequiredViewAsType(source, R.id.tv_tab4, "field 'tv_tab4'", TextView.class);
        target.tv_tab5 = Utils.findRequiredViewAsType(source, R.id.tv_tab5, "field 'tv_tab5'", TextView.class);
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        // Unbinding clears target first, so a second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity drop its view references; MainActivity code that
        // runs after this would see null views.
        target.ib_tab1 = null;
        target.ib_tab2 = null;
        target.ib_tab3 = null;
        target.ib_tab4 = null;
        target.ib_tab5 = null;
        target.ll_tab1 = null;
        target.ll_tab2 = null;
        target.ll_tab3 = null;
        target.ll_tab4 = null;
        target.ll_tab5 = null;
        target.tv_tab1 = null;
        target.tv_tab2 = null;
        target.tv_tab3 = null;
        target.tv_tab4 = null;
        target.tv_tab5 = null;
    }
}
