/*
 * Shows a three-level option wheel in its own activity and returns the user's choice to the
 * caller. Callers put an ArrayList of Parent objects into an Intent through createIntent, start or
 * startForResult; each Parent holds Middle items, and each Middle holds Child items. readExtras
 * reads the list back, and initViews hands it to an OptionsPicker that is shown after the window's
 * first layout. Confirming puts the chosen Parent into a result Intent with RESULT_OK, along with
 * the Middle and Child when their indices fit; cancelling sets RESULT_CANCELED. Both paths dismiss
 * the picker, and the dismiss listener finishes the activity without a transition.
 */
package com.project.cato.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.lib.WheelView;
import com.alnelin.common.activities.BaseCommonActivity;
import com.alnelin.common.utils.Displayable;
import com.project.cato.R;
import com.project.cato.utils.picker.OptionsPicker;
import com.project.cato.utils.picker.PickerData;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮显示界面
 */
public class WheelActivity extends BaseCommonActivity {

    /**
     * 传入的数据 类型为 java.util.ArrayList<Parent>
     * <p>
     * 该属性名称可以在 {@link #createIntent(Activity, List)} 或者 {@link #start(Activity, ArrayList)} 中找到
     */
    public static final String EXTRA_DATA = "extra.data";

    /**
     * 获取用户选中的父级数据
     * <p>
     * 将 parent 的结果包含到 intent 里
     */
    public static final String EXTRA_RESULT_PARENT = "extra.result.parent";

    /**
     * 获取用户选中的中级数据
     * <p>
     * 将 middle 的结果包含到 intent 里
     */
    public static final String EXTRA_RESULT_MIDDLE = "extra.result.middle";

    /**
     * 获取用户选中的子数据
     * <p>
     * 将 child 的结果包含到 intent 里
     */
    public static final String EXTRA_RESULT_CHILD = "extra.result.child";

    /**
     * Filled in by WheelActivity$$ViewBinder when bindViews calls ButterKnife.bind.
     */
    @Bind(R.id.fl_activity_wheel_container)
    ViewGroup vgContainer;  //  picker 容器

    /**
     * Never null once readExtras has run; an empty list is accepted.
     */
    private ArrayList<Parent> parents; // 传递过来的数据

    /**
     * Created in initViews; the selection, cancel and layout callbacks all reach the picker
     * through this field.
     */
    private OptionsPicker picker;   //  选择对象


    /**
     * 以startActivityForResult的方式开启本界面
     *
     * @param activity    启动者对象
     * @param data        数据
     * @param requestCode requestCode
     */
    public static void startForResult(Activity activity, List<? extends Parent> data, int requestCode) {
        // The caller gets the choice in onActivityResult under requestCode and reads it with
        // getParentResult, getMiddleResult and getChildResult.
        Intent intent = createIntent(activity, data);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 以startActivity的方式开启本界面
     *
     * @param activity 启动者对象
     * @param data     传递的数据
     */
    public static void start(Activity activity, ArrayList<? extends Parent> data) {
        Intent intent = createIntent(activity, data);
        activity.startActivity(intent);
    }

    /**
     * 创建传递参数的intent
     *
     * @param activity 启动者对象
     * @param data     数据
     * @return 数据intent
     */
    @NonNull
    public static Intent createIntent(Activity activity, List<? extends Parent> data) {
        Intent intent = new Intent(activity, WheelActivity.class);
        // An ArrayList is put in as it is through an unchecked cast; any other List, such as one
        // from Arrays.asList, is first copied into a new ArrayList, because
        // putParcelableArrayListExtra accepts only ArrayList.
        intent.putParcelableArrayListExtra(EXTRA_DATA, data instanceof ArrayList ? (ArrayList<Parent>) data :
                new ArrayList<>(data));
        return intent;
    }

    /**
     * 获取选中放回的父级对象
     *
     * @param result result intent
     * @param <T>    对象类型
     * @return parent 对象
     */
    public static <T extends Parcelable> T getParentResult(Intent result) {
        // T is inferred at the call site, so a mismatched type fails with ClassCastException where
        // the value is assigned; the method returns null when the extra is absent.
        return result.getParcelableExtra(EXTRA_RESULT_PARENT);
    }

    /**
     * 获取选择返回的中级对象
     *
     * @param result result intent
     * @param <T>    对象类型
     * @return middle 对象
     */
    public static <T extends Parcelable> T getMiddleResult(Intent result) {
        // Absent, and so null, when the chosen parent has no middles or options2 is past their
        // end.
        return result.getParcelableExtra(EXTRA_RESULT_MIDDLE);
    }

    /**
     * 获取选中返回的子类对象
     *
     * @param result result intent
     * @param <T>    对象类型
     * @return chiild 对象
     */
    public static <T extends Parcelable> T getChildResult(Intent result) {
        // Absent, and so null, when no middle was returned, or that middle has no children, or
        // options3 is past their end.
        return result.getParcelableExtra(EXTRA_RESULT_CHILD);
    }

    @Override
    public void onPreCreate(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected void readExtras(@NonNull Bundle data) {
        super.readExtras(data);
        // The list is rebuilt through Parent.CREATOR, so its items are new objects rather than the
        // caller's instances.
        parents = data.getParcelableArrayList(EXTRA_DATA);
        if (parents == null) { // 参数不正确
            // A missing extra, as when the activity is started without createIntent, stops
            // creation with IllegalArgumentException.
            throw new IllegalArgumentException();
        }
    }

    @Override
    public void onAfterCreate(@NonNull Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wheel;
    }

    @Override
    protected void bindViews() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initViews() {
        // The picker reports wheel indices, and onOptionsSelected turns them back into objects
        // from the picker's own data.
        picker = new OptionsPicker.Builder(this, new OptionsPicker.OptionsListener() {
            @Override
            public void onOptionsSelected(int options1, int options2, int options3, View v) {
                PickerData data = picker.getPickerData();
                // 将结果放回 intent 内
                Intent intent = new Intent();
                // For example, with first-level items [A, B] and options 1, 0, 2, B is returned;
                // B's first middle is added only if B has middles, and that middle's third child
                // only if it has at least three children.
                if (data.getFirstLevelItems() != null && !data.getFirstLevelItems().isEmpty()) {
                    // 结果的 parent 部分
                    Parent selectedParent = data.getFirstLevelItems().get(options1);
                    intent.putExtra(EXTRA_RESULT_PARENT, selectedParent);
                    // middle 部分
                    if (selectedParent.getMiddles() != null && selectedParent.getMiddles().size() > options2) {
                        Middle selectedMiddle = selectedParent.getMiddles().get(options2);
                        intent.putExtra(EXTRA_RESULT_MIDDLE, selectedMiddle);
                        // Child 部分
                        if (selectedMiddle.getChildren() != null && selectedMiddle.getChildren().size() > options3) {
                            intent.putExtra(EXTRA_RESULT_CHILD, selectedMiddle.getChildren().get(options3));
                        }
                    }
                }
                // 返回
                setResult(Activity.RESULT_OK, intent);
                // 菜单消失
                picker.dismiss();
            }

            @Override
            public void onCancel() { // 点击取消监听
                // No Intent is sent back on cancel, so onActivityResult receives null data.
                setResult(RESULT_CANCELED);
                // 菜单消失
                picker.dismiss();
            }
        }).setDividerType(WheelView.DividerType.FILL) //分割线类型
                .setTextColor(Color.BLACK)  // 滚轮文字颜色
                .setTextSize(18) // 文字的大小
                .setSelectOptions(0, 0, 0)
                .setCancelable(false)
                .setCyclic(false) // 不循环滚动
                .setLinkage(false, false, false)
                .build();

        //  收起监听
        picker.setOnDismissListener(new com.bigkoo.pickerview.listener.OnDismissListener() {

            @Override
            public void onDismiss(Object o) {
                // Every way out of the picker ends here, so both confirm and cancel finish the
                // activity after their result is set.
                WheelActivity.this.finish();
            }
        });
        // 设置参数
        picker.setItems(parents);
        // The picker is shown only after the decor view's first global layout pass; the listener
        // removes itself first so that later layouts do not show it again.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                picker.show();
            }
        });
    }

    /**
     * Call this to finish a wheel activity.
     * It will have no additional transition specified.
     */
    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so that the zero resources replace the default exit animation.
        overridePendingTransition(0, 0);
    }


    /**
     * 父类
     */
    public static class Parent implements Parcelable {


        /**
         * May be null, and a null list survives parcelling as null, because writeTypedList writes
         * a marker that createTypedArrayList turns back into null.
         */
        private List<Middle> mMiddles;
        private Displayable mData;    // 父数据

        public Parent() {

        }

        public List<Middle> getMiddles() {
            return mMiddles;
        }

        public void setMiddles(List<Middle> middles) {
            mMiddles = middles;
        }

        public Parent(Displayable data) {
            mData = data;
        }

        public Parent(Displayable data, List<Middle> middles) {
            mMiddles = middles;
            mData = data;
        }

        /**
         * Rebuilds the parents read back with getParcelableArrayList.
         */
        public static final Creator<Parent> CREATOR = new Creator<Parent>() {
            @Override
            public Parent createFromParcel(Parcel source) {
                return new Parent(source);
            }

            @Override
            public Parent[] newArray(int size) {
                return new Parent[size];
            }
        };


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order, middles then data, must match the reads in Parent(Parcel); swapping
            // either side breaks every extra that holds parents.
            dest.writeTypedList(mMiddles);
            dest.writeParcelable(mData, flags);
        }

        protected Parent(Parcel in) {
            this.mMiddles = in.createTypedArrayList(Middle.CREATOR);
            // readParcelable loads the class recorded by writeParcelable with Displayable's class
            // loader; null data comes back as null.
            this.mData = in.readParcelable(Displayable.class.getClassLoader());
        }

        @Override
        public String toString() {
            // Gives the data's display text, or null when there is no data.
            return mData == null ? null : mData.display();
        }
    }


    /**
     * Second level of the wheel, holding its child list, its display data and an id.
     */
    public static class Middle implements Parcelable {


        private List<Child> mChildren;   //子类对象列表

        private Displayable mData;

        private String id;

        public Middle() {

        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        @Override
        public String toString() {
            return "Middle{" +
                    "mChildren=" + mChildren +
                    ", mData=" + mData +
                    ", id='" + id + '\'' +
                    '}';
        }

        public List<Child> getChildren() {
            return mChildren;
        }

        public void setChildren(List<Child> children) {
            mChildren = children;
        }

        public Middle(Displayable data, List<Child> children) {
            mChildren = children;
            mData = data;
        }

        public Middle(Displayable data) {
            mData = data;
        }

        /**
         * The extra helper methods only forward to the Parcel constructor and to array allocation.
         */
        public static final Creator<Middle> CREATOR = new Creator<Middle>() {
            @Override
            public Middle createFromParcel(Parcel source) {
                return readFromParcel(source);
            }

            public Middle readFromParcel(Parcel source) {
                return new Middle(source);
            }

            @Override
            public Middle[] newArray(int size) {
                return createArray(size);
            }

            public Middle[] createArray(int size) {
                return new Middle[size];
            }
        };


        public Displayable getData() {
            return mData;
        }

        public void setData(Displayable data) {
            mData = data;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order children, data, id must match the reads in Middle(Parcel).
            dest.writeTypedList(mChildren);
            dest.writeParcelable(this.mData, flags);
            dest.writeString(this.id);
        }

        protected Middle(Parcel in) {
            this.mChildren = in.createTypedArrayList(Child.CREATOR);
            this.mData = in.readParcelable(Displayable.class.getClassLoader());
            this.id = in.readString();
        }
    }


    /**
     * 内部类 子类
     */
    public static class Child implements Parcelable {

        private Displayable mData; //子类

        private String id;   //子类ID

        public Child() {

        }

        public static final Creator<Child> CREATOR = new Creator<Child>() {
            @Override
            public Child createFromParcel(Parcel source) {
                return readFromParcel(source);
            }

            public Child readFromParcel(Parcel source) {
                return new Child(source);
            }

            @Override
            public Child[] newArray(int size) {
                return createArray(size);
            }

            public Child[] createArray(int size) {
                return new Child[size];
            }
        };

        public Displayable getData() {
            return mData;
        }

        public void setData(Displayable mData) {
            this.mData = mData;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Child(Displayable data, String id) {
            mData = data;
            this.id = id;
        }

        @Override
        public String toString() {
            return "Child{" +
                    "mData=" + mData +
                    ", id='" + id + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Data then id; Child(Parcel) reads them back in the same order.
            dest.writeParcelable(this.mData, flags);
            dest.writeString(this.id);
        }

        protected Child(Parcel in) {
            this.mData = in.readParcelable(Displayable.class.getClassLoader());
            this.id = in.readString();
        }


    }


}
