/*
 * Shows the user's balance, a grid of withdrawal amount rules and a list of payout methods, and
 * submits a withdrawal after a series of checks. onStart calls requestData, and withdrawInfoSuc
 * fills both lists and the name and Alipay fields from the server data. Taps on the grid and the
 * method list change the shared selection state: mCurrentPosition, mWithdrawTypePosition and each
 * item's selected flag. The withdraw button runs toWithdraw, which checks the balance, the phone
 * binding, the real-name status and the inputs, then calls showCheckDialog. That method either
 * submits through the withdraw presenter or shows a dialog that leads to a reward video through
 * getAd; withdrawSuc reloads the data and shows the result.
 */
package com.app.miaoaiwan.my.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager

import cn.obsarix.common_config.helper.OnSingleClickListener
import cn.obsarix.common_config.mvp.InjectPresenter
import cn.obsarix.common_config.util.UiUtils
import cn.obsarix.common_config.util.setOnSingleClickListener
import cn.obsarix.common_ui.adapter.GridSpacingItemDecoration
import cn.obsarix.common_ui.adapter.OnItemClickListener
import cn.obsarix.common_ui.dialog.AlertDialog

import com.app.miaoaiwan.R
import com.app.miaoaiwan.common.ad.server.AdType
import com.app.miaoaiwan.common.config.BaseMvpNoTitleActivity
import com.app.miaoaiwan.common.helper.dialog.DialogClickListener
import com.app.miaoaiwan.common.helper.dialog.ElementBean
import com.app.miaoaiwan.common.helper.dialog.SimpleDialogUtil
import com.app.miaoaiwan.common.widget.LoadAdView
import com.app.miaoaiwan.common.widget.TitleView
import com.app.miaoaiwan.common.widget.onkeylogin.BindPhoneCallback
import com.app.miaoaiwan.common.widget.onkeylogin.OneKeyLoginView
import com.app.miaoaiwan.my.adapter.WithdrawInfoAdapter
import com.app.miaoaiwan.my.adapter.WithdrawTypeAdapter
import com.app.miaoaiwan.my.bean.WithDrawTypeBean
import com.app.miaoaiwan.my.bean.WithdrawBean
import com.app.miaoaiwan.my.bean.WithdrawInfoBean
import com.app.miaoaiwan.my.mvp.contract.WithdrawContract
import com.app.miaoaiwan.my.mvp.contract.WithdrawInfoContract
import com.app.miaoaiwan.my.mvp.presenter.WithdrawInfoPresenter
import com.app.miaoaiwan.my.mvp.presenter.WithdrawPresenter
import com.app.miaoaiwan.util.gone
import com.app.miaoaiwan.util.showToast
import com.app.miaoaiwan.util.toHtml
import com.app.miaoaiwan.util.ThirdGameUtil
import com.app.miaoaiwan.util.visible

import kotlinx.android.synthetic.main.activity_withdraw2.*

class WithdrawActivity : BaseMvpNoTitleActivity(), WithdrawInfoContract.IWithdrawInfoView, OnSingleClickListener,
    WithdrawContract.IWithdrawView {


    // requestData calls this to load the page data; withdrawInfoSuc is the view callback that
    // receives it.
    @InjectPresenter
    private var mWithdrawInfoPresenter: WithdrawInfoPresenter? = null

    // showCheckDialog calls this to submit when the chosen rule needs no video step; withdrawSuc
    // and withdrawFail are this view's callbacks for it.
    @InjectPresenter
    private var mWithdrawPresenter: WithdrawPresenter? = null


    companion object {

        /**
         * The Intent carries no extras, because all page data is fetched in onStart.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, WithdrawActivity::class.java))
        }


    }


    /**
     * 当前选中
     */
    private var mCurrentPosition = 0

    /**
     * 可提现信息 bean
     */
    private var mData: WithdrawInfoBean? = null


    //提现信息 list
    internal val mWithdrawInfoDatas by lazy { mutableListOf<WithdrawInfoBean.Rule>() }
    // The adapter holds this same list instance, so clearing and refilling mWithdrawInfoDatas and
    // then notifying is enough to redraw the grid.
    internal val mWithdrawInfoAdapter by lazy { WithdrawInfoAdapter(mContext, mWithdrawInfoDatas) }

    //提现方式列表
    private val mWithdrawTypeDatas by lazy { mutableListOf<WithDrawTypeBean>() }
    // The adapter shares mWithdrawTypeDatas in the same way, so select flags changed on the beans
    // show after notifyDataSetChanged.
    private val mWithdrawTypeAdapter by lazy { WithdrawTypeAdapter(mContext, mWithdrawTypeDatas) }

    //提现方式选择 1为微信，2为支付宝
    private var mWithdrawTypePosition = "1"

    //configId
    private var mConfigId = ""

    //真实姓名
    private var mRealName = ""

    // Holds the trimmed Alipay input only when method "2" is chosen and is reset to empty
    // otherwise; it is passed to withdraw as the last argument.
    private var mAlipayCount = ""

    // Built on first use, which is the bind dialog in toWithdraw.
    internal val oneKeyView: OneKeyLoginView by lazy {
        OneKeyLoginView(this)
    }

    // Listeners, the amount grid and the method list are wired once here, before any data exists;
    // the content arrives later from onStart.
    override fun initContent() {
        initListener()
        initRecycleView()
        initWidget()
    }

    // The fetch runs on every onStart, so coming back from the binding, verification or account
    // screens reloads the balance, the rules and the bind and real-name flags.
    override fun onStart() {
        super.onStart()
        requestData()
    }

    private fun initWidget() {
        //初始化提现方式
        rv_withdraw_type?.adapter = mWithdrawTypeAdapter
        // Single selection: every bean is cleared, then the tapped one is marked. Tapping an item
        // whose encashMethod is "2" shows the Alipay field and sets mWithdrawTypePosition to "2".
        // Any other value than "1" or "2" leaves the field and the hint as they were but is still
        // recorded.
        mWithdrawTypeAdapter.mItemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                for (bean in mWithdrawTypeDatas) {
                    bean.select = false
                }
                val bean = mWithdrawTypeDatas.get(position)
                when (bean.encashMethod) {
                    "1" -> {
                        et_alipay_account.gone()
                        et_real_name.hint = "请输入与微信账号对应的真实姓名"
                    }

                    "2" -> {
                        et_alipay_account.visible()
                        et_real_name.hint = "请输入与支付宝账号对应的真实姓名"

                    }
                }

                mWithdrawTypePosition = bean.encashMethod
                bean.select = true
                mWithdrawTypeAdapter.notifyDataSetChanged()
            }
        }

    }

    private fun initListener() {
        // The left title action goes back; the right one opens MyAccountActivity with 0.
        titleView.setTitleListner(object : TitleView.OnTitleClickListener {
            override fun leftClick() {
                back()
            }

            override fun rightClick() {
                MyAccountActivity.start(mContext, 0)
            }
        })
        // Only this button is routed to onSingleClick.
        tv_to_withdraw.setOnSingleClickListener(this)
    }

    private fun initRecycleView() {
        // Three columns with 12 dp spacing, converted to pixels for the decoration.
        rv_money.layoutManager = GridLayoutManager(mContext, 3)
        //对Rv item 间距进行处理
        rv_money.addItemDecoration(GridSpacingItemDecoration(3, UiUtils.dp2px(mContext, 12f), false))
        rv_money.adapter = mWithdrawInfoAdapter
        mWithdrawInfoAdapter.mItemClickListener = object : OnItemClickListener {
            override fun onItemClick(position: Int) {
                val rule = mWithdrawInfoDatas.get(position)
                // A rule whose isFinish is "0" cannot be chosen. It opens a dialog built from
                // rule.pop instead, and its button jumps with pop.jumpType; mCurrentPosition and
                // the flags stay unchanged.
                if (TextUtils.equals("0", rule.isFinish)) {
                    val dialog = SimpleDialogUtil.create(
                        mContext, null, null, null,
                        null, R.layout.dialog_level_withdraw, null, false
                    )

                    var dialogConfirm = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_confirm)  as TextView?
                    var dialogtile = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_title)  as TextView?
                    var dialogsubTile = dialog?.getView(R.id.tv_subTitle)  as TextView?
                    var dialogClose = dialog?.getView(com.app.miaoaiwanplus.R.id.iv_close)  as ImageView?

                    dialogtile?.setText(rule.pop?.title?.toHtml())
                    dialogsubTile?.setText(rule.pop?.subtitle?.toHtml())
                    dialogConfirm?.text = rule.pop?.buttonName

                    dialogConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
                        override fun onSingleClick(v: View?) {
                            dialog?.dismiss()
                            ThirdGameUtil.jumpToSdk(mContext, rule.pop?.jumpType!!)
                        }
                    })

                    dialogClose?.setOnSingleClickListener(object : OnSingleClickListener {

                        override fun onSingleClick(v: View?) {
                            dialog?.dismiss()
                        }

                    })
                    dialog?.show()

                } else {
                    // Any other rule becomes the single selection, and toWithdraw later reads the
                    // rule at this position.
                    for (rule1 in mWithdrawInfoDatas) {
                        rule1.selected = false
                    }
                    mCurrentPosition = position
                    rule.selected = true
                    mWithdrawInfoAdapter.notifyDataSetChanged()
                }

            }
        }
    }

    override fun requestData() {
        // The position is reset before fetching; withdrawInfoSuc moves it to the first finished
        // rule if there is one.
        mCurrentPosition = 0
        mWithdrawInfoPresenter?.withdrawInfo()
    }

    override fun withdrawInfoSuc(data: WithdrawInfoBean?) {
        // A null result leaves the screen and all stored state as they were.
        data ?: return

        mData = data

        //真实姓名
        mRealName = data.realName
        et_real_name.setText(data.realName)
        // For example, a balance of "12.5" is shown as "¥ 12.5".
        tv_balance.text = "¥ ${data.balance}"

        //提现规则
        tv_withdraw_rule.text = data.encashDesc

        //提现数据
        mWithdrawInfoDatas.clear()
        val encashConfig = data.encashConfig
        if (encashConfig != null) {
            // Example: isFinish values "0", "1", "1" give index 1, so that rule is marked and
            // mCurrentPosition becomes 1. If no rule has "1", nothing is marked and the position
            // stays at the 0 set by requestData.
            val index = encashConfig.indexOfFirst {
                TextUtils.equals("1", it.isFinish)
            }
            if (index > -1) {
                encashConfig[index].selected = true
                mCurrentPosition = index
            }
        }


        // The flag is set on the server list before it is copied in, so the adapter sees the
        // selection on this one notify.
        if (encashConfig != null) mWithdrawInfoDatas.addAll(encashConfig)
        mWithdrawInfoAdapter.notifyDataSetChanged()

        //是否可填写真实姓名
        if (data.realName.isNullOrBlank()) {
            et_real_name.isFocusable = true
        } else {
            et_real_name.setText(data.realName)
            et_real_name.isFocusable = false
        }

        //1：微信，2：支付宝
        data.encashMethodList?.let {
            if (!it.isNullOrEmpty()) {
                mWithdrawTypeDatas.clear()
                mWithdrawTypeDatas.addAll(it)
                mWithdrawTypePosition = mWithdrawTypeDatas[0].encashMethod
                mWithdrawTypeDatas[0].select = true
                // A stored Alipay account is shown and locked in the same way as the real name.
                if (data.alipay.isBlank()){
                    et_alipay_account.isFocusable = true
                }else{
                    et_alipay_account.setText(data.alipay)
                    et_alipay_account.isFocusable = false
                }

                // This repeats the click handler's toggling for the default item, except that any
                // value other than "1" shows the Alipay field.
                if (mWithdrawTypeDatas[0].encashMethod == "1") {
                    et_alipay_account.gone()
                    et_real_name.hint = "请输入与微信账号对应的真实姓名"
                } else {
                    et_alipay_account.visible()
                    et_real_name.hint = "请输入与支付宝账号对应的真实姓名"
                }

            }
        }


        // This notify runs even when the method list was not replaced.
        mWithdrawTypeAdapter.notifyDataSetChanged()
    }

    override fun onSingleClick(v: View?) {
        // Only tv_to_withdraw is registered with this listener, and the check keeps other views
        // out.
        if (v == tv_to_withdraw) {
            toWithdraw()
        }
    }

    private fun toWithdraw() {

        try {

            //判断余额是否充足
            if (mData?.balance?.toDouble()!! < mWithdrawInfoDatas[mCurrentPosition].money.toDouble()) {
                SimpleDialogUtil.show(
                    mContext,
                    ElementBean("提醒"),
                    ElementBean("您的账户余额不足，请继续赚钱吧！"),
                    ElementBean("继续赚钱", 0F, 0, object : DialogClickListener {
                        // The "keep earning" button jumps with the sdkType from the last loaded
                        // data.
                        override fun operate(dialog: AlertDialog) {
                            mData?.let {
                                ThirdGameUtil.jumpToSdk(mContext, it.sdkType!!)
                            }
                        }
                    }),
                    ElementBean("取消"))

            } else {

                // When mobileBind is "0", the user is asked to bind a phone number before anything
                // else is checked.
                if (TextUtils.equals("0", mData?.mobileBind)) {
                    SimpleDialogUtil.show(
                        mContext,
                        ElementBean("请先绑定本机手机号码"),
                        ElementBean("绑定本机手机号码后才能提现余额，先去绑定吧~"),
                        ElementBean("去绑定", 0F, 0, object : DialogClickListener {
                            override fun operate(dialog: AlertDialog) {

                                // The data is reloaded whatever the bind result, so mobileBind is
                                // fresh on the next tap.
                                oneKeyView.toOneKeyBind(object :BindPhoneCallback{
                                    override fun result(success: Boolean) {
                                        requestData()
                                    }
                                })
                            }
                        }),
                        ElementBean("取消"))

                } else {
                    // When isReal is "2", the user is sent to VertifyActivity instead.
                    if (TextUtils.equals("2", mData?.isReal)) {
                        SimpleDialogUtil.show(
                            mContext,
                            ElementBean("实名认证"),
                            ElementBean("为了保障您的账户安全，请先实名认证后再来提现吧"),
                            ElementBean("去实名认证", 0F, 0, object : DialogClickListener {
                                override fun operate(dialog: AlertDialog) {
                                    VertifyActivity.start(mContext)
                                }
                            }),
                            ElementBean("取消"))

                    } else {

                        //提现
                        val configId = mWithdrawInfoDatas[mCurrentPosition].configId

                        // The name is read from the field, not from mRealName, so an edit wins
                        // whenever the field is editable.
                        val realName = et_real_name.text.toString().trim()
                        if (TextUtils.isEmpty(realName)) {
                            showToast("请输入真实姓名")
                            return
                        }

                        if (mWithdrawTypePosition == "2") {
                            mAlipayCount = et_alipay_account.text.toString().trim()
                            if (TextUtils.isEmpty(mAlipayCount)) {
                                showToast("请输入支付宝账号")
                                return
                            }
                        } else {
                            mAlipayCount = ""
                        }


                        // The values are kept in fields because the video path uses them later
                        // from a dialog callback.
                        mConfigId = configId
                        mRealName = realName
                        showCheckDialog()
                    }


                }
            }

        } catch (e: java.lang.Exception) {
        }

    }

    // With a rule video whose isPlay is "1", a confirm dialog leads to getAd. With any other
    // isPlay value, the withdrawal is submitted directly. A rule with no video object does
    // nothing.
    private fun showCheckDialog() {
        val video = mWithdrawInfoDatas[mCurrentPosition].video
        if (video != null) {
            if ("1" == video.isPlay) {

                val dialog = SimpleDialogUtil.create(
                    mContext, null, null, null,
                    null, R.layout.dialog_withdraw_check, null, false
                )
                val tvConfirm = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_confirm) as TextView?
                val tvSubTile = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_subtitle) as TextView?
                val tvTitle = dialog?.getView(com.app.miaoaiwanplus.R.id.tv_title) as TextView?
                val close = dialog?.getView(com.app.miaoaiwanplus.R.id.iv_close) as ImageView?

                if (tvTitle != null) {
                    tvTitle.text = video.title
                }
                if (tvSubTile != null) {
                    tvSubTile.text = video.subtitle
                }
                if (tvConfirm != null) {
                    tvConfirm.text = video.buttonName
                }


                tvConfirm?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View?) {
                        dialog?.dismiss()
                        // The dialog is dismissed first, then the reward video is requested with
                        // the stored config id and name.
                        getAd(mConfigId, mRealName)
                    }
                })


                close?.setOnSingleClickListener(object : OnSingleClickListener {
                    override fun onSingleClick(v: View?) {
                        dialog?.dismiss()
                    }
                })

                dialog?.show()
            } else {
                // The submission uses the stored config id, the name, the method ("1" or "2") and
                // the Alipay account, which is empty for WeChat.
                mWithdrawPresenter?.withdraw(mConfigId, mRealName, mWithdrawTypePosition, mAlipayCount)
            }
        }
    }

    override fun withdrawSuc(withdrawBean: WithdrawBean, message: String?) {
        // Reloading first refreshes the balance behind the success dialog.
        requestData()
        showWithdrawSucDialog(withdrawBean)
    }

    override fun withdrawFail(code: Int?, message: String?) {

    }

    // The success dialog's title, amount, tag and button text all come from withdrawBean, and its
    // button jumps with withdrawBean.jumpType.
    private fun showWithdrawSucDialog(withdrawBean: WithdrawBean) {
        val dialog = SimpleDialogUtil.create(mContext,  null,  null,  null,  null,  R.layout.dialog_withdraw_suc,  null,  false)

        dialog?.let {
            val dialogTile = it.getView(com.app.miaoaiwanplus.R.id.tv_title) as TextView?
            val dialogReward = it.getView(R.id.tv_result_reward) as TextView?
            val dialogTag = it.getView(com.app.miaoaiwanplus.R.id.tv_tag) as TextView?

            val dialogButton = it.getView(R.id.bt_operate) as TextView?
            val dialogClose = it.getView(com.app.miaoaiwanplus.R.id.iv_close)  as ImageView?
            dialogTile?.text = withdrawBean.title
            dialogReward?.text = withdrawBean.money
            dialogTag?.text = withdrawBean.tag
            dialogButton?.text = withdrawBean.buttonName
            dialogButton?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    // The dialog is dismissed before the jump, so it is not left open behind the
                    // next screen.
                    it.dismiss()
                    ThirdGameUtil.jumpToSdk(mContext, withdrawBean.jumpType)
                }
            })

            dialogClose?.setOnSingleClickListener(object : OnSingleClickListener {
                override fun onSingleClick(v: View?) {
                    it.dismiss()
                }
            })
            // This runs inside let, so the dialog is shown only when create returned one.
            dialog?.show()
        }

    }



    // The values are stored again so that the state matches the request even when this method is
    // called from outside showCheckDialog.
    internal fun getAd(configId: String, realName: String) {
        //拉取广告
        mConfigId = configId
        mRealName = realName
        // A reward video ad is requested, keyed by mConfigId.
        mLoadAdView.getAd(AdType.REWARD_VIDEO, "3", mConfigId)
    }

    // Created on the first getAd call.
    private val mLoadAdView: LoadAdView by lazy {
        LoadAdView(this)
    }


    // The synthetic view references used throughout this activity resolve against this layout.
    override fun setContentView(): Int {
        return R.layout.activity_withdraw2
    }
}
