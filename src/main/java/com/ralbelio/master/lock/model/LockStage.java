/*
 * Constants only, with no fields, methods or transitions defined here.
 */
package com.ralbelio.master.lock.model;

/**
 * The steps of recording a new pattern.
 */
public enum LockStage {
    Introduction, ChoiceTooShort, NeedToConfirm, ConfirmWrong, ChoiceConfirmed
}
