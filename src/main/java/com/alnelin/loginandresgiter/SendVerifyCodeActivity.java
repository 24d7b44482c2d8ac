/*
 * Base activity that runs countdowns on the views used to request SMS verification codes, so each
 * view shows the remaining seconds and stays disabled until its wait ends. Callers queue
 * CountDownDesc entries through addCountDown or expireCountDown, and each call reruns
 * refreshCountDowns. That method drops finished entries and restarts one shared CountDownTimer
 * sized to the longest remaining time. Each tick subtracts the interval from every queued entry
 * and redraws its view through updateCountDownDisplay, which subclasses may override. The queue is
 * saved to and restored from the instance-state Bundle.
 */
package com.alnelin.loginandresgiter;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.alnelin.common.activities.TitleActivity;
import com.alnelin.common.utils.CountDownTimer;
import com.alnelin.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 显示验证码发送计时器界面的父类
 */
public abstract class SendVerifyCodeActivity extends TitleActivity {
    /**
     * Amount subtracted from every entry on each tick, and also the interval the timer is asked to
     * tick at.
     */
    private static final long TICK_INTERVAL_MS = 1000L;
    private static final String TAG = "SendVerifyCodeActivity";

    private static final String KEY_SEQUENCE_LIST = "key.sequence.list";
    /**
     * 默认的发送验证码的等待时间
     */
    public static final long DEFAULT_COUNT_DOWN_TIME = 60 * 1000L;

    /**
     * 计时器 用来实现计时功能
     */
    private CountDownTimer timer;

    /**
     * 倒计时描述队列
     */
    private List<CountDownDesc> countDownList = Collections.synchronizedList(new ArrayList<CountDownDesc>());


    public SendVerifyCodeActivity() {
        super();
    }

    /**
     * 添加一个发送短信验证码截止时间 , 用它可以实现验证码定时效果
     *
     * @param countDownDesc 需要倒计时的{@link CountDownDesc},描述
     */
    public void addCountDown(SendVerifyCodeActivity.CountDownDesc countDownDesc) {
        // equals compares only sequenceNumber, so an entry with the same number is replaced and
        // the new one goes to the end, even if its view or time differ.
        if (countDownList.contains(countDownDesc)) {
            countDownList.remove(countDownDesc);
        }
        countDownList.add(countDownDesc);
        // Restarts the shared timer so that its length covers the new entry.
        refreshCountDowns();
    }

    /**
     * 过期一条倒计时
     */
    public void expireCountDown(SendVerifyCodeActivity.CountDownDesc countDownDesc) {
        // Lookup by sequenceNumber; when a match is found, the queued entry is zeroed, not the
        // argument.
        int index = countDownList.indexOf(countDownDesc);
        if (index >= 0) {
            SendVerifyCodeActivity.CountDownDesc desc = countDownList.get(index);
            desc.countDownRemainTime = 0;
        } else {
            countDownDesc.countDownRemainTime = 0;
            // An unknown entry is queued at zero only so that refreshCountDowns resets its view
            // and then drops it.
            countDownList.add(countDownDesc);
        }
        refreshCountDowns();
    }


    /**
     * 刷新倒计时显示
     */
    protected void refreshCountDowns() {
        // One timer serves the whole queue, so the old one is stopped before a new one is sized.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        final List<CountDownDesc> countDownList = this.countDownList;
        final int size = countDownList.size();
        List<Integer> toRemoveIndex = new ArrayList<>();
        // Longest remaining time among live entries: with entries at 60000 and 30000 ms, the timer
        // is started for 60000 ms.
        long maxCountTime = 0;
        //计数遍历所有倒计时
        for (int i = 0; i < size; i++) {
            CountDownDesc desc = countDownList.get(i);
            if (desc != null) {
                if (desc.countDownRemainTime > 0) {
                    maxCountTime = Math.max(desc.countDownRemainTime, maxCountTime);
                } else {
                    toRemoveIndex.add(i);
                    // Resets the view of an entry that has run out, showing the send text and
                    // enabling it again, before the entry is dropped.
                    updateCountDownDisplay(desc);
                }
            } else {
                toRemoveIndex.add(i);
            }
        }

        //移除超时或是为null的对象
        for (int i = toRemoveIndex.size() - 1; i >= 0; i--) {
            int index = toRemoveIndex.get(i);
            // index is an int, so remove(int) deletes by position rather than by equality.
            // Highest index first, so the others stay put.
            countDownList.remove(index);
        }


        //按最大的剩余时间启动计时器
        if (maxCountTime > 0) {
            timer = new CountDownTimer(maxCountTime, TICK_INTERVAL_MS) {
                //不能用 unFinishedMillis 来简单的实现计时功能,因为一个Activity可能涉及到多个发送验证码,公用TextView的情况.因此需要自己来计数.
                @Override
                public void onTick(long unFinishedMillis) {

                    // Each tick decrements every entry on its own, so a 30000 ms entry ends after
                    // 30 onTick calls while a 60000 ms entry on the same timer keeps going.
                    Iterator<CountDownDesc> iterator = countDownList.iterator();
                    while (iterator.hasNext()) {
                        CountDownDesc desc = iterator.next();
                        desc.countDownRemainTime -= TICK_INTERVAL_MS;//所有的时间减去执行间隔时间
                        if (desc.countDownRemainTime <= 0) {//只要时间小于一定的范围 , 就意味着过期
                            desc.countDownRemainTime = 0;
                            // Entries that reach zero are clamped to 0 and removed, then shown
                            // once more so their view switches back to the send text.
                            iterator.remove();
                        }

                        //更新倒计时显示
                        updateCountDownDisplay(desc);
                    }
                }

                @Override
                public void onFinish() {
                    // Runs one extra decrement when the timer ends, so an entry left at 1000 ms or
                    // less reaches zero, is removed and its view is enabled again.
                    this.onTick(TICK_INTERVAL_MS);
                    ToastUtils.log(TAG, "onFinish -> " + countDownList.toString());
                }
            };
            this.timer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks after destruction, since each tick would still look up views by ID.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 刷新验证码的倒计时显示
     * <p/>
     * 如果需要自己处理显示效果,请重写此方法
     *
     * @param desc {@link CountDownDesc}
     */
    protected void updateCountDownDisplay(CountDownDesc desc) {
        ToastUtils.log(TAG, "UpdateCountDownDisplay caller -> " + this);
        View view = findViewById(desc.viewId);
        if (view == null) {
            ToastUtils.log(TAG, "尝试更新显示器，但是根据你指定的视图ID " + desc.viewId + " 没有找到任何匹配的视图");
        } else if (view instanceof TextView) {
            ToastUtils.log(TAG, "Update display object " + desc);

            // At 1000 ms or more the view is disabled and shows whole seconds: 59500 ms shows 59.
            if (desc.countDownRemainTime >= 1000) {   //如果返回数字是4位数字
                if (view.isEnabled()) {
                    view.setEnabled(false);
                }
                ((TextView) view).setText(String.format(getString(R.string.count_down), desc.countDownRemainTime / 1000));
            } else {
                // Below 1000 ms the countdown counts as over: the view is enabled and shows the
                // send text again.
                if (!view.isEnabled()) {
                    view.setEnabled(true);
                }
                ((TextView) view).setText(R.string.send_verify_code);
            }

        } else {
            ToastUtils.log(TAG, "尝试更新显示器，但是默认的处理方法不支持你指定的View" + view.getClass().getSimpleName());
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //保存倒计时的队列 , 方便恢复
        ArrayList<CountDownDesc> all = new ArrayList<>();
        // Copied into an ArrayList because putParcelableArrayList accepts only that type.
        for (CountDownDesc desc : countDownList) {
            all.add(desc);
        }
        outState.putParcelableArrayList(KEY_SEQUENCE_LIST, all);
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {
        ArrayList<CountDownDesc> all = savedInstanceState.getParcelableArrayList(KEY_SEQUENCE_LIST);
        if (all != null) {
            // Appended to any entries already queued; addAll does not replace entries with equal
            // sequence numbers.
            countDownList.addAll(all);
            refreshCountDowns();
        }
    }

    /**
     * 计时器描述信息
     */
    public static class CountDownDesc implements Parcelable {

        /**
         * 显示计时器的控件ID
         */
        int viewId;

        /**
         * 倒计时计数总时间  以毫秒为单位
         */
        long countDownCountTime;

        /**
         * 序号
         */
        int sequenceNumber;

        /**
         * 倒计时剩余时间
         */
        long countDownRemainTime;

        public CountDownDesc() {
        }

        /**
         * @param viewId              根据TextView ID来了解显示控件
         * @param countDownCountTime  倒计时的总时长
         * @param sequenceNumber      序号(在同一个显示的状态下,表示独立的序列.)
         */
        public CountDownDesc(int viewId, long countDownCountTime, int sequenceNumber) {
            this.viewId = viewId;
            this.countDownCountTime = countDownCountTime;
            this.sequenceNumber = sequenceNumber;
            // A new entry starts with its full time left.
            this.countDownRemainTime = countDownCountTime;
        }

        /**
         * Reads the fields in the same order writeToParcel writes them, so the two must change
         * together.
         */
        protected CountDownDesc(Parcel in) {
            viewId = in.readInt();
            countDownCountTime = in.readLong();
            sequenceNumber = in.readInt();
            countDownRemainTime = in.readLong();
        }

        public static final Creator<CountDownDesc> CREATOR = new Creator<CountDownDesc>() {
            @Override
            public CountDownDesc createFromParcel(Parcel in) {
                return new CountDownDesc(in);
            }

            @Override
            public CountDownDesc[] newArray(int size) {
                return new CountDownDesc[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            CountDownDesc that = (CountDownDesc) o;

            // Identity is the sequence number alone, and hashCode matches it, so viewId and the
            // times play no part in list lookups.
            return sequenceNumber == that.sequenceNumber;
        }

        @Override
        public int hashCode() {
            return sequenceNumber;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(viewId);
            dest.writeLong(countDownCountTime);
            dest.writeInt(sequenceNumber);
            dest.writeLong(this.countDownRemainTime);
        }

        /**
         * 重设 , 设置已经倒计时过的 {@link CountDownDesc} 到初始状态
         *
         * @return {@link CountDownDesc}
         */
        public CountDownDesc reset() {
            // Restores the full time so the same object can be passed to addCountDown again for a
            // fresh countdown.
            this.countDownRemainTime = this.countDownCountTime;
            return this;
        }

        @Override
        public String toString() {
            return "CountDownDesc{" +
                    "viewId=" + viewId +
                    ", countDownCountTime=" + countDownCountTime +
                    ", sequenceNumber=" + sequenceNumber +
                    ", countDownRemainTime=" + countDownRemainTime +
                    '}';
        }
    }
}
