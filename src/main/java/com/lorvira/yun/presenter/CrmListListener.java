package com.lorvira.yun.presenter;

/**
 * The approval / application list screen, as seen by its presenter.
 */
public interface CrmListListener {
}
