/*
 * Callbacks through which user search results report scrolling, a chosen user, progress, errors
 * and an empty result.
 */
package ncb.india.cdr.searchbarsupportUser.interfaces;

import ncb.india.cdr.model.User;

public interface onUserSearchActionsListener {
    void onScroll();

    void onItemClicked(User item);

    void showProgress(boolean status);

    void error(String errorMessage);

    void listEmpty();
}
