/*
 * Shows a form anchored to the bottom of the window for creating or editing one goods record with
 * a name, count, price, remark and date, and writes it through GoodsDB. loadViewLayout sizes the
 * window and attaches watchers that recompute the total. It then calls loadData, which reads the
 * "id" and "selectDate" extras, fills the form through setView and builds the category list.
 * Tapping a category copies its name into et_name, and the "add" entry opens GoodsCatetoryActivity
 * for a result. The fields id and mGoodsBean link these steps: saveData updates the row when id is
 * above -1 and inserts otherwise, and delData deletes mGoodsBean.
 */
package com.example.a14409.overtimerecord.goods.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.example.a14409.overtimerecord.R;
import com.example.a14409.overtimerecord.base.BaseActivity;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsBean;
import com.example.a14409.overtimerecord.goods.model.bean.GoodsCategoryBean;
import com.example.a14409.overtimerecord.goods.model.db.GoodsDB;
import com.example.a14409.overtimerecord.goods.ui.adapter.GoodsCategoryAdapter;
import com.example.a14409.overtimerecord.goods.ui.view.YNDialog;
import com.example.a14409.overtimerecord.goods.utils.Constants;
import com.example.a14409.overtimerecord.utils.DateUtils;
import com.example.a14409.overtimerecord.utils.DensityUtils;
import com.example.a14409.overtimerecord.utils.HelpUtils;
import com.example.a14409.overtimerecord.utils.PriceUtils;
import com.example.a14409.overtimerecord.utils.SmToast;
import com.snmi.baselibrary.utils.ApiUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * desc   :  物品添加
 */

public class GoodsAddActivity extends BaseActivity {

    @BindView(R.id.rl_pop_layout)
    RelativeLayout rl_pop_layout;
    @BindView(R.id.tv_date)
    TextView tv_date;
    /**
     * Date text from the intent. setView replaces an empty value with today's date in yyyy-MM-dd
     * form, and saveData parses that text back out of tv_date.
     */
    String selectDate;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_add_category)
    TextView tv_add_category;
    @BindView(R.id.rv_list)
    RecyclerView rv_list;
    @BindView(R.id.et_count)
    EditText et_count;
    @BindView(R.id.et_price)
    EditText et_price;
    @BindView(R.id.et_remake)
    EditText et_remake;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_cancle)
    TextView tv_cancle;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    /**
     * A value of -1 marks a new record. loadData resets it to -1 when the lookup finds no row, and
     * saveData stores the value returned by insert.
     */
    long id;
    GoodsCategoryAdapter adapter;
    /**
     * The record being edited. After setView it is never null, because the empty case creates a
     * new bean. saveData fills it in and delData removes it.
     */
    GoodsBean mGoodsBean;
    List<GoodsCategoryBean> goodsCategoryBeans;

    @Override
    protected int getContentId() {
        return R.layout.goods_activity_add;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    protected void loadViewLayout() {
        // The window is first set to full size and then given bottom gravity, so the form sits at
        // the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().getAttributes().gravity = Gravity.BOTTOM;


        setFinishOnTouchOutside(true);


        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        int screenHeight = (int) DensityUtils.getHeight(this);
        // A measure spec of 0 means unspecified, so the layout reports its natural height without
        // any limit. That height is converted to dp before it is compared.
        rl_pop_layout.measure(0, 0);
        int layoutHeight =
                (int) DensityUtils.px2dip(this, rl_pop_layout.getMeasuredHeight());

        // The measured height is kept when it is within screenHeight. Otherwise 80 is taken off
        // before converting back, e.g. 700 becomes 620.
        if (layoutHeight <= screenHeight) {
            layoutParams.height = (int) DensityUtils.dip2px(this, layoutHeight);
        } else {
            layoutParams.height = (int) DensityUtils.dip2px(this, layoutHeight - 80);
        }
        getWindow().setAttributes(layoutParams);

        // Each edit to the count or the price reruns updateTotalPrice, so tv_total follows the
        // user's typing.
        et_count.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotalPrice();
            }
        });

        et_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateTotalPrice();

            }
        });

        // This runs after both watchers are attached, so the setText calls inside setView also
        // refresh the total.
        loadData();


    }

    /**
     * Reloads all categories and makes sure an entry named with the add-product label sits at
     * index 0. A null or empty result becomes a list holding only that entry. For example, [A, B]
     * becomes [label, A, B], while a list whose first name already equals the label is passed on
     * unchanged.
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

    private void loadData() {
        Intent intent = getIntent();
        id = intent.getLongExtra("id", -1);
        selectDate = intent.getStringExtra("selectDate");

        goodsCategoryBeans = GoodsDB.goodsCategoryDao().select();


        GoodsBean bean;
        // If the id has no matching row, the form opens empty as a new record.
        if (intent.hasExtra("id") && id > -1) {
            bean = GoodsDB.goodsDao().selectId(id);
            if (bean != null) {
                setView(bean);
            } else {
                id = -1;
                setView(null);
            }
        } else {
            setView(null);
        }


        // The adapter is built after setView, so filling the form does not depend on it.
        adapter = new GoodsCategoryAdapter(true);
        adapter.setRecyclerView(rv_list);
        rv_list.setAdapter(adapter);
        adapter.showDelete(true);
        adapter.setOnDeleteListener(new GoodsCategoryAdapter.DeleteListener() {
            @Override
            public void delete(int position) {
                // After a delete, the list is reloaded from the database so the label entry and
                // the order are rebuilt.
                updateAdapter();
            }

            @Override
            public void onClick(String name) {
                // The name "add" opens the category screen with Constants.req_code_good_catetory.
                // Any other name is copied into the name field.
                if (name.equals("add")) {
                    Intent intent = new Intent(GoodsAddActivity.this.getApplicationContext(), GoodsCatetoryActivity.class);
                    startActivityForResult(intent, Constants.req_code_good_catetory);
                } else {
                    et_name.setText(name);
                }
            }
        });
        updateAdapter();


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so any RESULT_OK result reloads the categories.
        // GoodsCatetoryActivity returns RESULT_OK from both its back and save buttons.
        if (resultCode == RESULT_OK) {
            updateAdapter();
        }
    }

    private void setView(GoodsBean bean) {

        // This runs for both branches, so tv_date always gets a date.
        if (TextUtils.isEmpty(selectDate)) {
            selectDate = DateUtils.dateToString(new Date(), "yyyy-MM-dd");
        }

        if (bean != null) {
            mGoodsBean = bean;
            Log.i("snmitest", "GoodsBean=" + bean.toString());
            // tv_delete is made visible only when a stored record was found.
            tv_delete.setVisibility(View.VISIBLE);
            tv_date.setText(selectDate);

            if (bean.getPrice() != null) {
                String standardNumber = bean.getPrice().toString();
                if (!TextUtils.isEmpty(standardNumber)) {

                    //原数据不等于0时,保留3位数
                    if (!standardNumber.equals("0") && !standardNumber.equals("0.00") && !standardNumber.equals("0.000")) {
                        if (standardNumber.contains(".")) {
                            String[] str = standardNumber.split("\\.");
                            Log.i("snmitest", "standardNumber111==" + standardNumber + "    " + str.toString());
                            if (str[1] != null && str[1].length() > 3) {
                                standardNumber = str[0] + "." + str[1].substring(0, 3);
                            }
                        }
                        et_price.setText(standardNumber);
                    } else {
                        et_price.setText("");
                    }

                } else {
                    et_price.setText("");
                }
            }

            // An int count is shown as its decimal text, so 0 appears as "0".
            et_count.setText(bean.getCount() + "");
            et_name.setText(bean.getName());
            et_remake.setText(bean.getRemake());

            updateTotalPrice();


        } else {
            Log.i("snmitest", "GoodsBean=null");
            mGoodsBean = new GoodsBean();
            tv_date.setText(selectDate);
            et_price.setText("");
        }


    }


    /**
     * An empty count counts as 0. The price text is normalised by PriceUtils.standardNumber and
     * parsed as a BigDecimal. The product is rounded half up to 2 places for display, while the
     * tag keeps the unrounded value. For example, count 3 at price 1.005 gives 3.015, which shows
     * as "¥3.02". Count text that does not fit an int, such as 3000000000, makes Integer.parseInt
     * throw NumberFormatException.
     */
    private void updateTotalPrice() {
        int count = 0;
        if (et_count.getText() != null && !TextUtils.isEmpty(et_count.getText().toString())) {
            count = Integer.parseInt(et_count.getText().toString());
        }
        BigDecimal mCount = new BigDecimal(count);
        String standardNumber = PriceUtils.standardNumber(et_price);

        BigDecimal mPrice = new BigDecimal(standardNumber);


        BigDecimal total = mPrice.multiply(mCount);

        BigDecimal roundedTotal = total.setScale(2, BigDecimal.ROUND_HALF_UP);

        tv_total.setText("¥" + roundedTotal.toString());
        tv_total.setTag(total);
    }

    @Override
    protected void setListener() {

        //添加产品
        tv_add_category.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        //取消
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves through the back path without writing anything.
                onBackPressed();

                ApiUtils.report("record_cancel");
            }
        });
        //保存
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The save goes ahead only when HelpUtils.isFastClick() returns true.
                if (HelpUtils.isFastClick()) {
                    ApiUtils.report("record_finish");
                    saveData();
                }
            }
        });
        //删除
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // delData runs only after the user confirms in the dialog.
                new YNDialog(GoodsAddActivity.this, new YNDialog.OnDefClick() {
                    @Override
                    public void onY() {
                        delData();
                    }
                }).setMsg("确定要删除此条记录吗？").show();


            }
        });
    }

    /**
     * The time is set first. Then price, count and name are checked in that order. The first empty
     * field shows a toast and returns before anything is written.
     */
    private void saveData() {

        long time = DateUtils.getLongDate(tv_date.getText().toString(), "yyyy-MM-dd");

        mGoodsBean.setTime(time + "");
        if (TextUtils.isEmpty(et_price.getText().toString())) {
            ToastUtils.showShort("请输入金额");
            return;
        }

        if (TextUtils.isEmpty(et_count.getText().toString())) {
            ToastUtils.showShort("请输入数量");
            return;
        }


        if (TextUtils.isEmpty(et_name.getText().toString())) {
            ToastUtils.showShort("请输入名称");
            return;
        }


        // This uses standardNumber2, while updateTotalPrice uses standardNumber, so the saved
        // price and the displayed total can come from different normalisations.
        String price = PriceUtils.standardNumber2(et_price);


        int count = Integer.parseInt(et_count.getText().toString());
        mGoodsBean.setName(et_name.getText().toString());
        mGoodsBean.setPrice(new BigDecimal(price));
        mGoodsBean.setCount(count);
        mGoodsBean.setRemake(et_remake.getText().toString());


        // When a record was loaded it is updated in place. Otherwise the new row's id returned by
        // insert is kept in id.
        if (id > -1) {
            GoodsDB.goodsDao().upDate(mGoodsBean);
            SmToast.toast("更新成功");
        } else {
            id = GoodsDB.goodsDao().insert(mGoodsBean);
            SmToast.toast("新增成功");
        }

        ApiUtils.report("goods_add_complete");
        // The screen closes without setting a result.
        finish();
    }


    /**
     * Deletes the record held in mGoodsBean and closes the screen.
     */
    private void delData() {
        GoodsDB.goodsDao().del(mGoodsBean);
        finish();
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }
}
