/*
 * Callbacks a search results list uses to report progress, errors, empty results, clicked projects
 * and scrolling.
 */
package ncb.india.cdr.searchbarsupportProjectList.interfaces;

import ncb.india.cdr.model.AssignedProject;

public interface onSearchActionsListener {
    void showProgress(boolean active);
    void error(String message);
    void listEmpty();
    void onItemClicked(AssignedProject project);
    void onScroll();
}
