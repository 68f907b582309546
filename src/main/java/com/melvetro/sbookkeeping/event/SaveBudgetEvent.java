package com.melvetro.sbookkeeping.event;

/**
 * Posted on EventBus when the budget edit screen saves; each budget page then stores its rows.
 */
public class SaveBudgetEvent {
}
