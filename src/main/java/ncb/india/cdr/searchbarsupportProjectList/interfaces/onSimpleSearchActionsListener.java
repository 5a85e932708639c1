/*
 * Callbacks for a simpler search list that report errors, clicked projects and scrolling, but not
 * progress or empty results.
 */
package ncb.india.cdr.searchbarsupportProjectList.interfaces;

import ncb.india.cdr.model.AssignedProject;

public interface onSimpleSearchActionsListener {
    void error(String message);
    void onItemClicked(AssignedProject item);
    void onScroll();
}
