/*
 * Holds a count, a wallet balance and two flags for the account. The flags are stored as raw codes
 * and read back as booleans, so callers never compare the codes themselves. Every other member is
 * a plain getter or setter.
 */
package com.evmetro.znj.main.model;

public class CommonCountBean {

    /**
     * 总数
     */
    private int count;
    /**
     * 钱包余额
     */
    private double total;

    /**
     * 是否有新的交易评论
     */
    private int hasNewComment;

    /**
     * 是否有实名认证
     */
    private String hasAuthentication;

    private int totalNum;


    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }


    /**
     * Only the value 1 reads as true; 0 or any other number gives false.
     */
    public boolean getHasNewComment() {
        return hasNewComment == 1;
    }

    public void setHasNewComment(int hasNewComment) {
        this.hasNewComment = hasNewComment;
    }

    /**
     * Calling equals on the literal "1" means a null field yields false instead of throwing.
     */
    public boolean getHasAuthentication() {
        return "1".equals(hasAuthentication);
    }

    public void setHasAuthentication(String hasAuthentication) {
        this.hasAuthentication = hasAuthentication;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
