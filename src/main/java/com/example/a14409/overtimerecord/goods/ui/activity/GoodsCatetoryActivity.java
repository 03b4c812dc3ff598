/*
 * Lists goods categories and lets the user add new ones by name through AddCategoryDialog. A name
 * that selectByName already finds is not added again. loadViewLayout calls loadData, which wires
 * up the adapter and fills it, and updateAdapter reloads from GoodsDB with a label entry placed
 * first. Both back and save finish with RESULT_OK, which makes GoodsAddActivity reload its list.
 * Save refuses to finish while the category table is empty.
 */
package com.example.a14409.overtimerecord.goods.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.base.BaseActivity;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsCategoryBean;
import com.example.a14409.overtimerecord.goods.model.db.GoodsDB;
import com.example.a14409.overtimerecord.goods.ui.adapter.GoodsCategoryAdapter;
import com.example.a14409.overtimerecord.goods.ui.view.AddCategoryDialog;
import com.example.a14409.overtimerecord.utils.HelpUtils;
import com.snmi.baselibrary.utils.ApiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * desc   : 添加产品
 */

public class GoodsCatetoryActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_add_category)
    TextView tv_add_category;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.tv_save)
    TextView tv_save;
    GoodsCategoryAdapter adapter;

    @Override
    protected int getContentId() {
        return R.layout.goods_activity_category;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void loadViewLayout() {
        loadData();

    }

    private void loadData() {
        // The adapter is created with false here, and showDelete is not called, unlike in
        // GoodsAddActivity.
        adapter = new GoodsCategoryAdapter(false);
        adapter.setRecyclerView(rv_list);
        rv_list.setAdapter(adapter);
        adapter.setOnDeleteListener(new GoodsCategoryAdapter.DeleteListener() {
            @Override
            public void delete(int position) {
                // After a delete, the list is reloaded from the database so the label entry stays
                // at index 0.
                updateAdapter();
            }

            @Override
            public void onClick(String name) {
                if (name.equals("add")) {
                    // The "add" entry opens the same dialog flow as the tv_add_category button.
                    new AddCategoryDialog(GoodsCatetoryActivity.this, new AddCategoryDialog.OnClick() {
                        @Override
                        public void onSave(String name) {
                            // When a row with this name already exists, nothing is inserted and
                            // the list is not reloaded.
                            GoodsCategoryBean goodsCategoryBean = GoodsDB.goodsCategoryDao().selectByName(name);
                            if (goodsCategoryBean == null) {
                                GoodsCategoryBean categoryBean = new GoodsCategoryBean();
                                categoryBean.setName(name);
                                GoodsDB.goodsCategoryDao().insert(categoryBean);
                                updateAdapter();
                            }
                        }
                    }).show();
                }
            }
        });
        updateAdapter();

    }

    /**
     * Same logic as GoodsAddActivity.updateAdapter: the add-product label is put at index 0, and a
     * null or empty result becomes a one-item list.
     */
    private void updateAdapter() {
        List<GoodsCategoryBean> list = GoodsDB.goodsCategoryDao().select();
        if (list == null || list.size() == 0) {
            GoodsCategoryBean mBean = new GoodsCategoryBean();
            mBean.setName("添加产品");
            list = new ArrayList<>();
            list.add(0, mBean);
        } else if (!list.get(0).getName().equals("添加产品")) {
            GoodsCategoryBean mBean = new GoodsCategoryBean();
            mBean.setName("添加产品");
            list.add(0, mBean);
        }

        adapter.setList(list);
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty intent is enough, because GoodsAddActivity only checks resultCode.
                Intent intent = new Intent();
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });

        tv_add_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AddCategoryDialog(GoodsCatetoryActivity.this, new AddCategoryDialog.OnClick() {
                    @Override
                    public void onSave(String name) {
                        GoodsCategoryBean goodsCategoryBean = GoodsDB.goodsCategoryDao().selectByName(name);
                        if (goodsCategoryBean == null) {
                            GoodsCategoryBean categoryBean = new GoodsCategoryBean();
                            categoryBean.setName(name);
                            GoodsDB.goodsCategoryDao().insert(categoryBean);
                            updateAdapter();
                        }
                    }
                }).show();
            }
        });

        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The action runs only when HelpUtils.isFastClick() returns true.
                if (HelpUtils.isFastClick()) {
                    // The database is queried instead of the adapter, because the adapter list
                    // always holds the label entry and so is never empty.
                    List<GoodsCategoryBean> list = GoodsDB.goodsCategoryDao().select();
                    if (list == null || list.size() == 0) {
                        ToastUtils.showLong("请添加产品");
                    } else {

                        ApiUtils.report("record_finish");

                        Intent intent = new Intent();
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }

                }
            }
        });

    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
