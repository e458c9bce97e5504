/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday, phone binding,
 * identity verification and Alipay withdrawal account. Each time the screen starts it asks
 * UserInfoPresenter for the profile, and userInfoSuc fills the views and keeps the data in
 * mUserData. userInfoSuc also decides which rows stay clickable. Edits go through
 * UserEditPresenter, avatar photos go through UploadImagePresenter first, and the Alipay dialog
 * goes through BindAlipayPresenter. Every success callback calls requestData again, so the screen
 * always redraws from fresh server data rather than from local state.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.ClipboardUtil
import cn.obsarix.common_config.util.GlideUtil
import cn.obsarix.common_config.util.ResourceUtil
import cn.obsarix.common_config.util.TimeUtil
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_sdk.takephoto.model.TResult
import cn.obsarix.common_ui.adapter.OnItemClickListener

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.config.BaseNoTitlePhotoActivity
import com.app.miaoaiwan.common.dialog.TakePhotoDialog
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.mvp.contract.UploadImageContract
import com.app.miaoaiwan.common.mvp.presenter.UploadImagePresenter
import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.my.adapter.SexAdapter
import com.app.miaoaiwan.my.bean.UserInfoBean
import com.app.miaoaiwan.my.mvp.contract.UserEditContract
import com.app.miaoaiwan.my.mvp.contract.UserInfoContract
import com.app.miaoaiwan.my.mvp.presenter.UserEditPresenter
import com.app.miaoaiwan.my.mvp.presenter.UserInfoPresenter
import com.app.miaoaiwan.sign.mvp.contract.BindAlipayContract
import com.app.miaoaiwan.sign.mvp.presenter.BindAlipayPresenter
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.visible
import com.app.miaoaiwan.util.TimePickerUtil
import com.jzxiang.pickerview.data.Type
import com.jzxiang.pickerview.listener.OnDateSetListener

/**
 *  @Desc: 个人信息
 */
class PersonInfoActivity : BaseNoTitlePhotoActivity(), OnSingleClickListener,
    UploadImageContract.IUploadImageView, UserInfoContract.IUserInfoView, UserEditContract.IUserEditView,
    BindAlipayContract.IBindAlipayView {

    /**
     * Built only on first use, which happens when the phone-bind row is tapped.
     */
    private val oneKeyView: OneKeyLoginView by lazy {
        OneKeyLoginView(this)
    }

    /**
     * Marked for presenter injection; as a lateinit property it throws if used before a value is
     * assigned.
     */
    @InjectPresenter
    private lateinit var mUserEditPresenter: UserEditPresenter

    @InjectPresenter
    private lateinit var mUserInfoPresenter: UserInfoPresenter

    @InjectPresenter
    private lateinit var mUploadImagePresenter: UploadImagePresenter

    @InjectPresenter
    lateinit var mBindAlipayPresenter: BindAlipayPresenter

    /**
     * Stays null until the first userInfoSuc. The nickname and Alipay click paths read from it.
     */
    private var mUserData: UserInfoBean? = null

    override fun initContent() {
        setStatusBarStyle(false)
        initListener()
    }

    /**
     * Reloads on every start, not just on creation, so returning from InputInfoActivity or
     * VertifyActivity shows the updated values.
     */
    override fun onStart() {
        super.onStart()
        requestData()
    }

    /**
     * The phone-bind and Alipay rows are left out here; userInfoSuc attaches or clears their
     * listeners depending on whether they are already bound.
     */
    private fun initListener() {
        //头像
        findViewById<RelativeLayout>(R.id.rl_avator).let {
            it.setOnSingleClickListener(this)
        }
        //年龄
        findViewById<RelativeLayout>(R.id.rl_year).let {
            it.setOnSingleClickListener(this)
        }
        //昵称
        findViewById<RelativeLayout>(R.id.rl_nickname).let {
            it.setOnSingleClickListener(this)
        }
        //性别
        findViewById<RelativeLayout>(R.id.rl_sex).let {
            it.setOnSingleClickListener(this)
        }
        findViewById<TextView>(R.id.tv_invite_code).let {
            it.setOnSingleClickListener(this)
        }
        findViewById<TextView>(R.id.tv_user_id).let {
            it.setOnSingleClickListener(this)
        }
        //实名认证
        findViewById<RelativeLayout>(R.id.rl_vertify).let {
            it.setOnSingleClickListener(this)
        }
    }

    /**
     * Each branch compares the clicked view by reference with a fresh findViewById lookup. The
     * first match wins, and a view with no branch is ignored.
     */
    override fun onSingleClick(v: View?) {
        when (v) {
            findViewById<RelativeLayout>(R.id.rl_avator) -> modifyAvator()
            findViewById<RelativeLayout>(R.id.rl_sex) -> modifySex()
            findViewById<RelativeLayout>(R.id.rl_year) -> {
                // The allowed range runs from about 100 years ago (100L × 365 × 24 × 60 × 60 ×
                // 1000 = 3,153,600,000,000 ms, with leap days ignored) up to now. The leading 100L
                // keeps the product in Long, because the value does not fit in an Int.
                TimePickerUtil.show(
                    mContext,
                    supportFragmentManager,
                    Type.YEAR_MONTH_DAY,
                    System.currentTimeMillis() - 100L * 365 * 24 * 60 * 60 * 1000,
                    System.currentTimeMillis(),
                    OnDateSetListener { _, miliseconds ->
                        val data = TimeUtil.parseTimeStr(miliseconds, "yyyy-MM-dd")
                        // The label changes at once, before the server confirms. userEditSuc then
                        // reloads and replaces it with the stored value.
                        findViewById<TextView>(R.id.tv_year).text = data
                        mUserEditPresenter.userEditBirthday(data)
                    },
                    null
                )
            }
            findViewById<RelativeLayout>(R.id.rl_nickname) -> {
                // Passes the current nickname for editing, or an empty string if the profile has
                // not loaded yet.
                InputInfoActivity.start(mContext, InputInfoActivity.TYPE_MODIFY_NICKNAME, mUserData?.nickname ?: "")
            }
            findViewById<RelativeLayout>(R.id.rl_bind_phone) -> {
                // The profile reloads whether binding succeeded or failed, so the row always
                // reflects the server state.
                oneKeyView.toOneKeyBind(object:  BindPhoneCallback {
                    override fun result(isSuccess: Boolean) {
                        requestData()
                    }
                })
            }
            // Copies the displayed text, which userInfoSuc sets from inviteCode and underlines as
            // a hint that it can be copied.
            findViewById<TextView>(R.id.tv_invite_code) -> {
                //邀请码
                ClipboardUtil.copyToClipboard(
                    mContext,
                    findViewById<TextView>(R.id.tv_invite_code).text.toString()
                )
            }
            findViewById<RelativeLayout>(R.id.rl_vertify) -> {
                VertifyActivity.start(mContext)
            }
            findViewById<TextView>(R.id.tv_user_id) -> {
                //用户id
                ClipboardUtil.copyToClipboard(
                    mContext,
                    findViewById<TextView>(R.id.tv_user_id).text.toString()
                )
            }
            // Does nothing until mUserData has loaded. The dialog is prefilled with the stored
            // realName and alipay.
            findViewById<RelativeLayout>(R.id.rl_alipay) -> {
                val userData = mUserData
                userData?.let {
                    bindAlipayAccount(
                        userData.realName,
                        userData.alipay,
                        "提交绑定"
                    )
                }
            }
        }
    }

    /**
     * 绑定支付宝账号
     */
    private fun bindAlipayAccount(
        realName: String,
        alipay: String,
        butttonName: String
    ) {
        // If creation returns null, nothing is set up or shown.
        val dialog = SimpleDialogUtil.create(
            mContext, layoutRes = R.layout.dialog_bind_alipay, canceledOnTouchOutside = false
        )
        if (dialog != null) {
            val etPhone: EditText? = dialog.getView(R.id.et_phone)
            val tvConfirm: TextView? = dialog.getView(com.app.miaoaiwanplus.R.id.tv_confirm)
            val etCode: EditText? = dialog.getView(R.id.et_code)
            val ivClear: ImageView? = dialog.getView(R.id.iv_clear)
            val ivClose: ImageView? = dialog.getView(com.app.miaoaiwanplus.R.id.iv_close)
            // A stored account is shown read-only. Since the row is only clickable while alipay is
            // empty, this branch usually leaves the field editable.
            if (alipay.isBlank()) {
                etPhone?.isFocusable = true
            } else {
                etPhone?.setText(alipay)
                etPhone?.isFocusable = false
            }
            // A realName that is already known, for example from identity verification, is filled
            // in and locked. Otherwise the user types it.
            if (realName.isBlank()) {
                etCode?.isFocusable = true
            } else {
                etCode?.setText(realName)
                etCode?.isFocusable = false
            }
            etCode?.isFocusable = realName.isBlank()
            ivClear?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    etPhone?.setText("")
                }
            })
            ivClose?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    dialog.dismiss()
                }
            })
            tvConfirm?.text = butttonName
            tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    // The account and name are trimmed. Validation checks the account first, then
                    // the name, and stops at the first empty one with a toast.
                    val account = etPhone?.text.toString().trim()
                    val phoneName = etCode?.text.toString().trim()
                    if (account.isBlank()) {
                        showToast("请输入支付宝账号")
                        return
                    }
                    if (phoneName.isBlank()) {
                        showToast("请输入支付宝真实姓名")
                        return
                    }
                    // The dialog closes before the request is sent. The profile refreshes only
                    // through bindAlipaySuc.
                    dialog.dismiss()
                    mBindAlipayPresenter.bindAlipay(account, phoneName)
                }
            })
            dialog.show()
        }
    }

    /**
     * Asynchronous request; the profile arrives in userInfoSuc.
     */
    override fun requestData() {
        mUserInfoPresenter.userInfo()
    }

    /**
     * 修改性别
     */
    private fun modifySex() {
        // Bottom-anchored sex picker.
        val dialog = SimpleDialogUtil.create(
            mContext, layoutRes = R.layout.dialog_sex, fromBottom = true
        )
        val rvList = dialog?.findViewById<RecyclerView>(com.app.miaoaiwanplus.R.id.rv_list)
        rvList?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        // A list position doubles as the server code. Index 0, 1, 2 matches the "0", "1", "2"
        // mapping that userInfoSuc decodes.
        val datas = mutableListOf<String>("保密", "男", "女")
        val adapter = SexAdapter(mContext, datas)
        rvList?.adapter = adapter
        adapter.setMItemClickListener(object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                findViewById<TextView>(R.id.tv_sex).text = datas[position]
                // For example, tapping 女 at position 2 shows 女 at once and sends "2".
                mUserEditPresenter.userEditSex("$position")
                dialog?.dismiss()
            }
        })
        dialog?.show()
    }

    /**
     * Called after the photo upload. The first returned URL is drawn as a circle and then saved as
     * the new avatar, whose success triggers a reload.
     */
    override fun uploadImgSucess(
        resultPath: List<String>?,
        flag: String?
    ) {
        GlideUtil.loadCircle(
            context = mContext,
            url = resultPath!![0],
            target = findViewById<ImageView>(R.id.iv_avator),
            holderId = R.drawable.ic_default_avator,
            errorId = R.drawable.ic_default_avator
        )
        mUserEditPresenter.userEditAvator(resultPath[0])
    }

    /**
     * 修改头像
     */
    private fun modifyAvator() {
        // Opens the photo source chooser. The picked image comes back through takeSuccess.
        val dialog = TakePhotoDialog.newInsatance()
        dialog.setTakePhoto(getTakePhoto(), true, 1)
        dialog.show(mContext)
    }

    /**
     * Collects the compressed path of each picked image and uploads them. The upload result
     * returns in uploadImgSucess.
     */
    override fun takeSuccess(result: TResult) {
        super.takeSuccess(result)
        val paths = arrayListOf<String>()
        result.images.forEach { item ->
            paths.add(item.compressPath)
        }
        mUploadImagePresenter.uploadImg(paths)
    }

    /**
     * A null profile is ignored and the previous screen state is kept.
     */
    override fun userInfoSuc(data: UserInfoBean?) {
        data ?: return
        mUserData = data
        //设置邀请人显示
        if (null == data.inviterId || data.inviterId.isNullOrBlank() || "0" == data.inviterId) {
            // A null, blank or "0" inviterId all mean no inviter. Otherwise the label reads like
            // name(ID：123).
            findViewById<TextView>(R.id.tv_invite_person).text = "暂无"
        } else {
            findViewById<TextView>(R.id.tv_invite_person).text = "${data.inviter}(ID：${data.inviterId})"
        }
        findViewById<TextView>(R.id.tv_invite_code).text = data.inviteCode
        // Underline is added to the other paint flags. This marks the invite code as a tap-to-copy
        // field.
        findViewById<TextView>(R.id.tv_invite_code).paint.run { flags = flags or Paint.UNDERLINE_TEXT_FLAG }
        //头像
        GlideUtil.loadCircle(
            mContext,
            data.headimgUrl,
            findViewById<ImageView>(R.id.iv_avator)
        )
        //用户ID
        findViewById<TextView>(R.id.tv_user_id).text = data.userId
        findViewById<TextView>(R.id.tv_user_id).paint.run { flags = flags or Paint.UNDERLINE_TEXT_FLAG }
        //昵称
        findViewById<TextView>(R.id.tv_nickname).text = data.nickname

        //性别
        if (TextUtils.isEmpty(data.sex)) {
            // An empty value shows a purple 请选择 prompt; a set value uses the hint colour instead.
            findViewById<TextView>(R.id.tv_sex).setTextColor(ResourceUtil.getColor(R.color.textPurple))
            findViewById<TextView>(R.id.tv_sex).text = "请选择"
        } else {
            findViewById<TextView>(R.id.tv_sex).setTextColor(ResourceUtil.getColor(R.color.textHint2))
            // Any code outside "0", "1" and "2" is shown as 保密.
            findViewById<TextView>(R.id.tv_sex).text =
                when (data.sex) {
                    "0" -> "保密"
                    "1" -> "男"
                    "2" -> "女"
                    else -> "保密"
                }
        }
        //生日
        if (TextUtils.isEmpty(data.birthday)) {
            // Same prompt-or-value rule as sex, applied to the birthday string.
            findViewById<TextView>(R.id.tv_year).setTextColor(ResourceUtil.getColor(R.color.textPurple))
            findViewById<TextView>(R.id.tv_year).text = "请选择"
        } else {
            findViewById<TextView>(R.id.tv_year).setTextColor(ResourceUtil.getColor(R.color.textHint2))
            findViewById<TextView>(R.id.tv_year).text = data.birthday
        }
        //手机绑定
        if (TextUtils.isEmpty(data.mobile)) {
            // With no mobile stored, the bind label shows and the row starts one-key binding
            // through onSingleClick.
            findViewById<TextView>(R.id.tv_to_bind).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_phone).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_bind_phone).setOnSingleClickListener(this)
        } else {
            val phoneNumber = data.mobile
            findViewById<TextView>(R.id.tv_to_bind).visibility = View.GONE
            findViewById<TextView>(R.id.tv_phone).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_phone).text = phoneNumber
            //手机已绑定,不可点击
            findViewById<RelativeLayout>(R.id.rl_bind_phone).setOnSingleClickListener(null)
        }
        //真实身份
        val realName = data.realName
        // An identity number, not realName, decides whether the user counts as verified. When
        // verified, the real-name row and divider appear, and the row stops opening
        // VertifyActivity.
        if (TextUtils.isEmpty(data.IDCardNo)) {
            findViewById<TextView>(R.id.tv_vertify_name).text = "实名认证"
            findViewById<RelativeLayout>(R.id.rl_real_name).visibility = View.GONE
            findViewById<View>(R.id.view_real_name_divider).visibility = View.GONE
            findViewById<TextView>(R.id.tv_to_vertify).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_vertify).visibility = View.GONE
            findViewById<RelativeLayout>(R.id.rl_vertify).setOnSingleClickListener(this)
        } else {
            findViewById<TextView>(R.id.tv_vertify_name).text = "身份证号"
            findViewById<RelativeLayout>(R.id.rl_real_name).visibility = View.VISIBLE
            findViewById<View>(R.id.view_real_name_divider).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_real_name).text = realName
            val idcardNo = data.IDCardNo
            findViewById<TextView>(R.id.tv_to_vertify).visibility = View.GONE
            findViewById<TextView>(R.id.tv_vertify).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_vertify).text = idcardNo
            findViewById<RelativeLayout>(R.id.rl_vertify).setOnSingleClickListener(null)
        }

        //提现账号信息
        if (TextUtils.isEmpty(data.alipay)) {
            // With no Alipay account, the row opens the binding dialog. Once bound, the account is
            // shown and the listener is cleared, so it cannot be rebound from here.
            findViewById<TextView>(R.id.tv_to_bind_alipay).visible()
            findViewById<TextView>(R.id.tv_alipay).gone()
            findViewById<RelativeLayout>(R.id.rl_alipay).setOnSingleClickListener(this)
        } else {
            findViewById<TextView>(R.id.tv_to_bind_alipay).gone()
            findViewById<TextView>(R.id.tv_alipay).visible()
            findViewById<TextView>(R.id.tv_alipay).text = data.alipay
            findViewById<RelativeLayout>(R.id.rl_alipay).setOnSingleClickListener(null)
        }
    }

    override fun userEditSuc() {
        //修改成功,刷新个人信息
        requestData()
    }

    /**
     * Reloads so the bound account replaces the 去绑定-style prompt state.
     */
    override fun bindAlipaySuc() {
        requestData()
    }

    companion object {

        /**
         * Launches this screen with a plain Intent and no extras.
         */
        fun start(context: Context) {
            val starter = Intent(context, PersonInfoActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Supplies the layout that holds every view id looked up above.
     */
    override fun setContentView(): Int = R.layout.activity_person_info
}
