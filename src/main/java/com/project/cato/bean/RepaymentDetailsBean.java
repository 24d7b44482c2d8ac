package com.project.cato.bean;

/**
 * Declares no fields or methods, so instances carry no data.
 */
public class RepaymentDetailsBean {
}
