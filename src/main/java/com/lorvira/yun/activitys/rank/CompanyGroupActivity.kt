/*
 * Lets the user confirm a company choice and sends it over EventBus to whoever subscribes for
 * RankActivity.CompanyGroup, such as RankActivity.update. Tapping the parent-company row opens
 * CompanyListActivity. The right header button posts the Message only when radio_button is
 * checked; otherwise it shows a toast and stays open.
 */
package com.lorvira.yun.activitys.rank

import android.os.Bundle
import android.os.Message

import com.lorvira.yun.R
import com.lorvira.yun.improve.common.CompanyListActivity
import com.lorvira.yun.kotlin.KotlinActivity
import com.lorvira.yun.kotlin.LayoutId

import kotlinx.android.synthetic.main.activity_company_group.*

import org.greenrobot.eventbus.EventBus

@LayoutId(id = R.layout.activity_company_group)
class CompanyGroupActivity : KotlinActivity(){


    override fun init(bundle: Bundle?) {
        rlParentCompany.click {
            this.go(CompanyListActivity::class.java)
        }

        header.tvRight.click {
            when(radio_button.isChecked()) {
                false -> "请选择公司".toast()
                else -> {
                    // Receivers match on RankActivity.CompanyGroup as what; the Company sent is
                    // always 总公司 with an empty second argument.
                    EventBus.getDefault().post(Message.obtain().setWhat(
                    RankActivity.CompanyGroup).setObj(Company("总公司", "")))
                    // EventBus's default posting mode delivers to a plain @Subscribe handler on
                    // the posting thread before post returns, so the receiver has updated by the
                    // time this screen closes.
                    finish()
                }
            }
        }
    }
}
