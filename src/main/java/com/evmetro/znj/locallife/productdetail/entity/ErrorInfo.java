/*
 * Declares an empty type with no fields, constructors or methods.
 */
package com.evmetro.znj.locallife.productdetail.entity;

public class ErrorInfo {
}
