/*
 * Callbacks for opening, closing or cancelling a search view and for receiving a query string.
 */
package ncb.india.cdr.searchbarsupportUser.interfaces;

public interface onUserSearchListener {
    void onCancelSearch();

    void searchViewOpened();

    void searchViewClosed();

    void onSearch(String str);
}
