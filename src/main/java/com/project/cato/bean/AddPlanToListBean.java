/*
 * Groups one saved repayment plan: the plan id as text, a PlanBean for the plan itself and a list
 * of AddNewPlanBean entries. The jsonparser annotations name the JSON key and the class to build
 * for the nested object and for the list.
 */
package com.project.cato.bean;

import com.alnelin.jsonparser.annotation.JsonArrayField;
import com.alnelin.jsonparser.annotation.JsonObjectField;

import java.util.List;

/**
 *修改后的 用户已添加的还款计划列表
 */

public class AddPlanToListBean {
    private String plan_id;
    /**
     * The parser reads the object under key "plan" as a PlanBean.
     */
    @JsonObjectField(key="plan",type=PlanBean.class)
    private PlanBean plan;
    /**
     * The element class has to be named here because List's element type is erased at run time.
     */
    @JsonArrayField(type=AddNewPlanBean.class,key="planList")
    private List<AddNewPlanBean> planList;

    public AddPlanToListBean() {
    }

    public AddPlanToListBean(String plan_id, PlanBean plan, List<AddNewPlanBean> planList) {
        this.plan_id = plan_id;
        this.plan = plan;
        this.planList = planList;
    }

    public String getPlan_id() {
        return plan_id;
    }

    public void setPlan_id(String plan_id) {
        this.plan_id = plan_id;
    }

    public PlanBean getPlan() {
        return plan;
    }

    public void setPlan(PlanBean plan) {
        this.plan = plan;
    }

    public List<AddNewPlanBean> getPlanList() {
        return planList;
    }

    public void setPlanList(List<AddNewPlanBean> planList) {
        this.planList = planList;
    }

    @Override
    public String toString() {
        // The nested plan and list print through their own toString methods.
        return "AddPlanToListBean{" +
                "plan_id='" + plan_id + '\'' +
                ", plan=" + plan +
                ", planList=" + planList +
                '}';
    }
}
