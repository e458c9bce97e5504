/*
 * Binds CpaDistributeBean record rows: a level shown as an icon or text, a date line, a price and
 * a highlight for the current record. Every visual property is set in both branches, so recycled
 * rows never keep another record's look.
 */
package com.app.miaoaiwan.cpa.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import cn.obsarix.common_ui.adapter.CommonRecyclerAdapter

import com.app.miaoaiwan.R
import com.app.miaoaiwan.cpa.bean.CpaDistributeBean
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.visible

class CpaDialogRecordAdapter(
	context: Context,
	mDatas: List<CpaDistributeBean.Task.AllRecord>
) : CommonRecyclerAdapter<CpaDistributeBean.Task.AllRecord>(
	context, mDatas, R.layout.item_cpa_dialog_record
) {

	var mType :String = "1"

	override fun convert(holder: ViewHolder, item: CpaDistributeBean.Task.AllRecord) {
		val tvRecordName = holder.itemView.findViewById<TextView>(R.id.tv_record_name)
		val tvRecordMoney = holder.itemView.findViewById<TextView>(R.id.tv_record_money)
		val tvLevelName = holder.itemView.findViewById<TextView>(R.id.tv_level_name)
		val ivLevelName = holder.itemView.findViewById<ImageView>(R.id.iv_level_name)
		// Two fixed level names are drawn as icons with the text hidden; any other name, including
		// an empty one, is shown as text.
		if (item.levelName == "惊喜红包") {
			tvLevelName.gone()
			ivLevelName.visible()
			ivLevelName.setImageResource(R.drawable.ic_record_red)
		} else if (item.levelName == "签到") {
			tvLevelName.gone()
			ivLevelName.visible()
			ivLevelName.setImageResource(R.drawable.ic_record_sign)
		} else {
			tvLevelName.setText(item.levelName)
			tvLevelName.visible()
			ivLevelName.gone()
		}
		// The emptiness check guards null before contains; "<br>" breaks become spaces, so
		// "a<br>b" shows as "a b".
		if (!TextUtils.isEmpty(item.dateTime) && item.dateTime.contains("<br>")) {
			tvRecordName.setText(item.dateTime.replace("<br>", " "))
		} else {
			tvRecordName.setText(item.dateTime)
		}
		// The price is framed as a gain, so a taskPrice of 1.5 shows as "+1.5元".
		tvRecordMoney.text = "+" + item.taskPrice + "元"
		// Only a record with isNow equal to 1 is drawn bold in the accent color; every other value
		// gets normal weight and the default color.
		if (item.isNow == 1) {
			tvRecordName.setTextColor(Color.parseColor("#FF5268"))
			tvRecordName.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
			tvRecordMoney.setTextColor(Color.parseColor("#FF5268"))
			tvRecordMoney.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
		} else {
			tvRecordName.setTextColor(Color.parseColor("#524235"))
			tvRecordName.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
			tvRecordMoney.setTextColor(Color.parseColor("#524235"))
			tvRecordMoney.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
		}
	}
}
