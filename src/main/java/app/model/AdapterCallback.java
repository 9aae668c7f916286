/*
 * Lets a list adapter report deletions to its screen without touching that screen's views.
 */
package app.model;

/**
 * Told by the history and favourite adapters after a row is deleted: when no row is left, and when
 * three are left.
 */
public interface AdapterCallback {
    void onListEmpty();

    void onThreeItemsLeft();
}
