package ncb.india.cdr.searchbarsupportProjectList.interfaces;

/**
 * Implement on your Activity/Fragment to listen search activity
 */
public interface onSearchListener {
    void onSearch(String sequence);
    void onCancelSearch();
    void searchViewOpened();
    void searchViewClosed();
}
