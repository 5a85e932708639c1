/*
 * A smaller set of user search callbacks: scrolling, a chosen user and error messages, with no
 * progress or empty-result reports.
 */
package ncb.india.cdr.searchbarsupportUser.interfaces;

import ncb.india.cdr.model.User;

public interface onUserSimpleSearchActionsListener {
    void onScroll();

    void onItemClicked(User item);

    void error(String errorMessage);
}
