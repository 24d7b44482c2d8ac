/*
 * Declares a bean type that has no fields or methods.
 */
package com.project.cato.bean;

public class RepaymentDetailsBean {
}
