package com.lorvira.yun.beans;

/**
 * The answer to an approval decision; the data carries nothing the app reads.
 */
public class CommitResponseBean {
}
