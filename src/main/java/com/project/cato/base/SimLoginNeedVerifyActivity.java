/*
 * Login screen base that runs countdowns for verify-code buttons. Each CountDownDesc names a view
 * and holds its remaining time, and descriptors are matched by sequenceNumber. updateCountDowns
 * prunes expired entries and starts one CountDownTimer as long as the longest remaining time. Each
 * one-second tick subtracts 1000 ms from every entry and redraws its view. A TextView is disabled
 * and shows the seconds left while at least 1000 ms remain, and is enabled again with the
 * send-code text otherwise. The list is saved to and restored from the instance state bundle.
 */
package com.project.cato.base;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import com.alnelin.common.utils.CountDownTimer;
import com.alnelin.common.utils.ToastUtils;
import com.alnelin.loginandresgiter.login.SimpleLoginActivity;
import com.project.cato.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * 如果你需要一个登录界面,并且提供获取验证码的按钮,这个类很适合,
 * <p>
 * 启动验证码倒数计时使用{@link SimLoginNeedVerifyActivity#addCountDown(CountDownDesc)},
 * {@link CountDownDesc#viewId} 指定的视图会显示倒计时
 */
public abstract class SimLoginNeedVerifyActivity extends SimpleLoginActivity {

    private static final String TAG = "SimLoginNeedVerifyActivity";


    /**
     * Bundle key under which the countdown list is saved and read back.
     */
    private static final String SEQUENCE_LIST_KEY = "key.sequence.list";
    /**
     * 默认的倒计时时长
     */
    public static final long DEFAULT_COUNT_DOWN_MS = 60 * 1000;

    /**
     * Both the timer's tick interval and the amount taken from every countdown per tick; remaining
     * time divided by it gives the seconds shown.
     */
    private static final long CHECK_INTERVAL_MS = 1000;

    /**
     * At most one timer runs at a time; updateCountDowns cancels it before making a new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Holds active countdowns; equality is by sequenceNumber, so contains, remove and indexOf
     * match on that alone.
     */
    private List<CountDownDesc> countDownList = Collections.synchronizedList(new ArrayList<CountDownDesc>());

    /**
     * 启动一个倒计时
     *
     * @param desc 描述这个倒计时的描述{@link CountDownDesc}
     */
    public void addCountDown(CountDownDesc desc) {
        //已经有这个对象 则删除一次然后第二次更新到容器中
        if (countDownList.contains(desc)) {
            // An entry with the same sequenceNumber is replaced by the new object, which goes to
            // the end of the list and brings its own remaining time.
            countDownList.remove(desc);
        }
        countDownList.add(desc);
        updateCountDowns();
    }

    /**
     * 让一个倒计时过期
     *
     * @param desc 倒计时描述
     */
    public void expireCountDown(CountDownDesc desc) {
        // Matched by sequenceNumber, so the entry zeroed may be a different object from desc.
        final int index = countDownList.indexOf(desc);
        if (index >= 0) {
            countDownList.get(index).countDownRemainTime = 0;
        } else {
            desc.countDownRemainTime = 0;
            // An unknown desc is added already at zero, so updateCountDowns removes it again but
            // first redraws its view in the enabled send state.
            countDownList.add(desc);
        }
        updateCountDowns();
    }

    protected void updateCountDowns() {
        //检测有木有还有没有过期的,找出其中的最大倒计时时间
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // The timer is cancelled above before the list is read, so a tick cannot change times
        // while the new length is chosen.
        final int size = countDownList.size();

        long maxCountDownTime = 0;

        List<Integer> needRemoveList = new ArrayList<>();

        for (int i = 0; i < size; i++) {
            final CountDownDesc desc = countDownList.get(i);
            if (desc == null) {
                needRemoveList.add(i);
                continue;
            }
            // For example, entries at 60000 and 30000 ms give a 60000 ms timer; one at 0 is marked
            // for removal and its view is reset.
            if (desc.countDownRemainTime > 0) {
                maxCountDownTime = Math.max(desc.countDownRemainTime, maxCountDownTime);
            } else {
                needRemoveList.add(i);
                refreshCountDownView(desc);
            }
        }
        //移除任务
        for (int i = needRemoveList.size() - 1; i >= 0; i--) {
            // intValue() selects remove(int), which removes by index. Passing the Integer would
            // call remove(Object) and match nothing. Highest index first, so the others stay put.
            countDownList.remove(needRemoveList.get(i).intValue());
        }

        // 创建
        if (maxCountDownTime > 0) {
            // The timer only sets how long ticking lasts; each entry keeps its own remaining time,
            // and shorter ones leave the list once they reach zero.
            countDownTimer = new CountDownTimer(maxCountDownTime, CHECK_INTERVAL_MS) {
                @Override
                public void onTick(long millisUntilFinished) {
                    for (Iterator<CountDownDesc> iterator = countDownList.iterator(); iterator.hasNext(); ) {
                        CountDownDesc desc = iterator.next();
                        // A fixed 1000 ms is taken each tick, and millisUntilFinished is not used.
                        desc.countDownRemainTime -= CHECK_INTERVAL_MS;
                        if (desc.countDownRemainTime <= 0) {
                            desc.countDownRemainTime = 0;
                            // Clamped to zero and removed through the iterator; the view is still
                            // redrawn after, so it shows the send text again.
                            iterator.remove();
                        }
                        // An entry at 1500 ms drops to 500 here and is already shown as enabled,
                        // since 500 is below 1000, but it stays listed until the next tick.
                        refreshCountDownView(desc);
                    }
                }

                @Override
                public void onFinish() {
                    // onFinish runs one more decrement pass, then logs what is left in the list.
                    onTick(CHECK_INTERVAL_MS);
                    ToastUtils.log(TAG, "onFinish -> " + countDownList.toString());
                }
            };
            countDownTimer.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from reaching views once the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 更新倒计时显示器
     *
     * @param desc 倒计时描述
     */
    protected void refreshCountDownView(CountDownDesc desc) {
        ToastUtils.log(TAG, "UpdateCountDownDisplay caller -> " + this);
        // Looks the view up by its id on every redraw, so a view that is absent or not yet
        // inflated is just logged and skipped.
        final View target = findViewById(desc.viewId);
        if (target == null) {
            ToastUtils.log(TAG, "尝试更新显示器，但是根据你指定的视图ID " + desc.viewId + " 没有找到任何匹配的视图");
            return;
        }

        if (target instanceof TextView) {
            ToastUtils.log(TAG, "Update display object " + desc);
            // At least one whole second left: the view is disabled and shows remaining / 1000
            // seconds, so 59000 ms shows 59. Below 1000 ms it is enabled with the send-code text.
            if (desc.countDownRemainTime >= CHECK_INTERVAL_MS) {
                if (target.isEnabled()) target.setEnabled(false);
                ((TextView) target).setText(String.format(getString(R.string.count_down), desc.countDownRemainTime / CHECK_INTERVAL_MS));
            } else {
                if (!target.isEnabled()) target.setEnabled(true);
                ((TextView) target).setText(R.string.send_verify_code);
            }
        } else {
            // A view that is not a TextView is left unchanged and only logged.
            ToastUtils.log(TAG, "尝试更新显示器，但是默认的处理方法不支持你指定的View" + target.getClass().getSimpleName());
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        //当Activity 因为各种原因销毁的时候 我们保存当前页面的状态
        ArrayList<CountDownDesc> saveCache = new ArrayList<>();
        // Copies into an ArrayList, which putParcelableArrayList requires; the remaining times
        // saved are those at this moment.
        for (CountDownDesc desc : countDownList) {
            saveCache.add(desc);
        }
        outState.putParcelableArrayList(SEQUENCE_LIST_KEY, saveCache);
    }

    @Override
    public void restoreInstanceState(@NonNull Bundle savedInstanceState) {
        ArrayList<CountDownDesc> restore = savedInstanceState.getParcelableArrayList(SEQUENCE_LIST_KEY);
        if (restore != null) {
            // Restored entries are appended without checking for equal sequence numbers, and the
            // timer is restarted from the saved remaining times.
            countDownList.addAll(restore);
            updateCountDowns();
        }
    }

    /**
     * Describes one countdown: the view to update, its full length, the sequenceNumber that
     * identifies it, and the time left.
     */
    public static class CountDownDesc implements Parcelable {
        /**
         * 用于描述的ID 用于查找控件
         */
        int viewId;
        /**
         * 倒计时总时长
         */
        long countDownCountTime;
        /**
         * 序号
         */
        int sequenceNumber;
        /**
         * 倒计时剩余时长
         */
        long countDownRemainTime;

        /**
         * Leaves every field at zero, so such a descriptor counts as already expired.
         */
        public CountDownDesc() {
        }

        /**
         * Starts with the full duration remaining.
         */
        public CountDownDesc(int viewId, long countDownCountTime, int sequenceNumber) {
            this.viewId = viewId;
            this.countDownCountTime = countDownCountTime;
            this.sequenceNumber = sequenceNumber;
            countDownRemainTime = countDownCountTime;
        }

        @Override
        public boolean equals(Object o) {
            // Only sequenceNumber decides equality, and hashCode matches it, so two descriptors
            // for different views with the same number count as one.
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            CountDownDesc desc = (CountDownDesc) o;
            return sequenceNumber == desc.sequenceNumber;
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
            // Written as int, long, int, long; the Parcel constructor must read in exactly this
            // order.
            dest.writeInt(this.viewId);
            dest.writeLong(this.countDownCountTime);
            dest.writeInt(this.sequenceNumber);
            dest.writeLong(this.countDownRemainTime);
        }

        protected CountDownDesc(Parcel in) {
            this.viewId = in.readInt();
            this.countDownCountTime = in.readLong();
            this.sequenceNumber = in.readInt();
            this.countDownRemainTime = in.readLong();
        }

        /**
         * Rebuilds descriptors from the parcel when the saved list is read back.
         */
        public static final Creator<CountDownDesc> CREATOR = new Creator<CountDownDesc>() {
            @Override
            public CountDownDesc createFromParcel(Parcel source) {
                return new CountDownDesc(source);
            }

            @Override
            public CountDownDesc[] newArray(int size) {
                return new CountDownDesc[size];
            }
        };

        /**
         * 重置倒计时
         *
         * @return 它自己的引用
         */
        public CountDownDesc reset() {
            // Restores the full duration. Call this before addCountDown to run an existing
            // countdown again.
            countDownRemainTime = countDownCountTime;
            return this;
        }

        @Override
        public String toString() {
            // Used by the log line in onFinish, which prints the list.
            return "CountDownDesc{" +
                    "viewId=" + viewId +
                    ", countDownCountTime=" + countDownCountTime +
                    ", sequenceNumber=" + sequenceNumber +
                    ", countDownRemainTime=" + countDownRemainTime +
                    '}';
        }
    }

}
