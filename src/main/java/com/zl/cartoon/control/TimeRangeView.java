/*
 * Lets the user pick a start date and an end date from two drop-down fields; each click opens
 * TimeSelector at the current value in the configured mode. A picked date that would put the start
 * after the end is rejected with a toast; otherwise it is stored, both labels are reformatted, and
 * the listener gets the new pair. setRange trims the given dates to the mode's precision, and
 * getEndTime turns the end into an exclusive bound one unit later. Set the mode before setRange,
 * because trimming and formatting both read it.
 */
package com.zl.cartoon.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.renrimex.actions.Action1;
import com.renrimex.utils.DateUtil;
import com.zl.cartoon.R;
import com.zl.cartoon.common.BaseView;
import com.zl.cartoon.utils.ToastUtil;

import java.util.Date;

public class TimeRangeView extends BaseView implements View.OnClickListener {

    public interface TimeRangeViewListener {
        public void onChanged(Date start, Date end);
    }

    @BindView(R.id.view_start)
    DropDownView viewStart;
    @BindView(R.id.view_end)
    DropDownView viewEnd;

    private Date startTime = null;
    private Date endTime = null;
    /**
     * Sets the picker granularity and the display format: year-month by default, with day and
     * day-plus-minute modes also handled.
     */
    private int mode = TimeSelector.MODE_YM;
    private TimeRangeViewListener listener;

    public TimeRangeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void onChanged() {
        if (this.listener != null) {
            this.listener.onChanged(this.startTime, this.endTime);
        }
    }

    private void updateView() {
        // Labels change only once both ends are known, so picking just one date leaves the
        // placeholder text on both fields.
        if (this.startTime == null || this.endTime == null) {
            return;
        }
        if (this.mode == TimeSelector.MODE_YM) {
            viewStart.setText(DateUtil.toString(this.startTime, "yyyy-MM"));
            viewEnd.setText(DateUtil.toString(this.endTime, "yyyy-MM"));
        } else if (this.mode == TimeSelector.MODE_YMD) {
            viewStart.setText(DateUtil.toString(this.startTime, "yyyy-MM-dd"));
            viewEnd.setText(DateUtil.toString(this.endTime, "yyyy-MM-dd"));
        } else if (this.mode == TimeSelector.MODE_YMDHM) {
            viewStart.setText(DateUtil.toString(this.startTime, "yyyy-MM-dd HH:mm"));
            viewEnd.setText(DateUtil.toString(this.endTime, "yyyy-MM-dd HH:mm"));
        }
    }

    /**
     * Returns an exclusive end: in year-month mode an end of month M gives month M+1, in day mode
     * it gives the next day, and in other modes it gives the stored value.
     */
    public Date getEndTime() {
        if (this.mode == TimeSelector.MODE_YM) {
            return DateUtil.addMonth(this.endTime, 1);
        } else if (this.mode == TimeSelector.MODE_YMD) {
            return DateUtil.addDay(this.endTime, 1);
        }
        return this.endTime;
    }

    public TimeRangeViewListener getListener() {
        return listener;
    }

    public Date getStartTime() {
        return startTime;
    }

    @Override
    protected void initViews() {
        super.initViews();
        viewStart.setOnClickListener(this);
        viewEnd.setOnClickListener(this);

        viewStart.setText("请选择");
        viewEnd.setText("请选择");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_start:
                TimeSelector.show(this.mode, this.startTime, new Action1<Date>() {
                    @Override
                    public void run(Date item) {
                        // An equal start and end are allowed; only a start strictly later than the
                        // end is refused, and the stored start then stays unchanged.
                        if (endTime != null && item.getTime() > endTime.getTime()) {
                            ToastUtil.show("开始时间不能大于结束时间");
                        } else {
                            startTime = item;
                            updateView();
                            onChanged();
                        }
                    }
                });
                break;
            case R.id.view_end:
                TimeSelector.show(this.mode, this.endTime, new Action1<Date>() {
                    @Override
                    public void run(Date item) {
                        // Mirrors the start check: an end earlier than the start is refused, and
                        // an end equal to it is accepted.
                        if (startTime != null && item.getTime() < startTime.getTime()) {
                            ToastUtil.show("结束时间不能小于开始时间");
                        } else {
                            endTime = item;
                            updateView();
                            onChanged();
                        }
                    }
                });
                break;
        }
    }

    public void setListener(TimeRangeViewListener listener) {
        this.listener = listener;
    }

    /**
     * Changing the mode does not reformat the labels or re-trim the stored dates; that happens on
     * the next setRange or pick.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Unlike a user pick, setRange never calls the listener.
     */
    public void setRange(Date startTime, Date endTime) {
        if (this.mode == TimeSelector.MODE_YM) {
            // Year-month mode stores the first day of each month, so together with getEndTime the
            // range covers whole months.
            this.startTime = DateUtil.getMonthFirstDay(startTime);
            this.endTime = DateUtil.getMonthFirstDay(endTime);
        } else if (this.mode == TimeSelector.MODE_YMD) {
            this.startTime = DateUtil.getDate(startTime);
            this.endTime = DateUtil.getDate(endTime);
        } else {
            this.startTime = startTime;
            this.endTime = endTime;
        }
        this.updateView();
    }

    @Override
    protected int getContentView() {
        return R.layout.view_time_range;
    }
}
