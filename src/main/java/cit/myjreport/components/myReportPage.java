package cit.myjreport.components;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a report: its horizontal and vertical lines and the cells they close.
 * oldCells holds the previous cells only while they are being recalculated.
 */
public class myReportPage {

	public List<myLine> hLines = new ArrayList<>();
	public List<myLine> vLines = new ArrayList<>();
	public List<myCell> cells = new ArrayList<>();
	public List<myCell> oldCells;

	private int lineID = 0;

	public myReportPage() {

	}

	/**
	 * Each call gives the next free line id of the page.
	 */
	public int getLineID() {
		return lineID++;
	}

}
