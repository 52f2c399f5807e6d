/*
 * Stand-in for the HN union ad and sign-in SDK, which can't be had.
 * Only the members that the project calls; see README.
 */
package com.hn.union.hnu.spg.model;

/**
 * The signed-in user. No sign-in service is rebuilt: nothing in the project reads it.
 */
public class UserInfo {
}
