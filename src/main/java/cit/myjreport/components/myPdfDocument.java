/*
 * Builds a report from XML layout files and writes it to PDF. setReport resets to one blank page,
 * loads the first layout (which sets the page format and replaces the page list), appends pages
 * from any further layouts, then indexes cells by name so fillStringhe and fillImmagini can assign
 * values. pdfWrite draws each page's cells of types 1, 2 and 3 and its visible lines into one
 * raster image per page, then adds type 7 cells as separate PDF images on top. The page list,
 * current-page cursor, name map and page format are shared by all of this, so setReport must run
 * before filling or writing.
 */
package cit.myjreport.components;

import cit.utility.UtilityGraphics;

import com.itextpdf.text.Document;
import com.itextpdf.text.Rectangle;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfWriter;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Paper;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.imageio.ImageIO;
import javax.xml.parsers.ParserConfigurationException;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class myPdfDocument {

	/**
	 * getPages returns this same list, so anything added to it through getPages changes the
	 * document.
	 */
	private List<myReportPage> pages= new ArrayList<>();
	/**
	 * Set only through setCurrentPageIndex; addBorders, reCalcCells, calcCells, addCell and
	 * getLineID all act on whichever page this points to.
	 */
	private myReportPage currentPage;
	private int currentPageIndex;
	/**
	 * Name-to-cell index built by buildMap; it stays null until the first buildMap, so setValue
	 * needs a prior setReport.
	 */
	private HashMap cellMap;
	/**
	 * Null until a layout is loaded; while null, pdfWrite uses iText's default page size and
	 * addBorders adds no border lines.
	 */
	private PageFormat pageFormat;

	public myPdfDocument() {

	}

	/**
	 * Loads the first non-null stream as the base layout and appends the rest, skipping null
	 * entries. An exception escaping from appending resets the document to a single blank page.
	 */
	public void setReport(ArrayList<InputStream> isFilenames) {
		try {
			reset();
			int i;

			for (i = 0; i < isFilenames.size(); i++) {
				if (isFilenames.get(i) != null) {
					loadReport(isFilenames.get(i));
					// The explicit i++ is needed because break skips the for-loop increment: for
					// [null, a, b], a loads at i = 1, i becomes 2, and the second loop appends
					// only b.
					i++;
					break;
				}
			}

			for (; i < isFilenames.size(); i++) {
				if (isFilenames.get(i) != null) {
					addReport(isFilenames.get(i));
				}
			}

			// Rebuilds the name map over base and appended pages, so cells from later layouts
			// become reachable by name.
			buildMap();
		} catch (Exception e) {
			// Only failures that escape reach this catch; addReport rethrows, but a failed first
			// load is printed inside loadReport and never gets here.
			reset();
		}
	}

	/**
	 * Same flow as the stream list, with null and empty names treated as absent. A missing file
	 * for the first layout is only printed, while a missing file among the later ones resets the
	 * document.
	 */
	public void setReport(String[] filenames) {
		try {
			reset();
			int i;

			for (i = 0; i < filenames.length; i++) {
				if (filenames[i] != null && !filenames[i].equals("")) {
					loadReport(filenames[i]);
					i++;
					break;
				}
			}

			for (; i < filenames.length; i++) {
				if (filenames[i] != null && !filenames[i].equals("")) {
					addReport(filenames[i]);
				}
			}

			buildMap();
		} catch (Exception e) {
			reset();
		}
	}

	/**
	 * Single-layout form: reset, load, index. A load failure is printed inside loadReport and
	 * leaves the blank page from reset.
	 */
	public void setReport(String filename) {
		try {
			reset();
			loadReport(filename);
			buildMap();
		} catch (Exception e) {
			reset();
		}
	}

	public void setReport(InputStream is) {
		try {
			reset();
			loadReport(is);
			buildMap();
		} catch (Exception e) {
			reset();
		}
	}

	/**
	 * Pairs names and streams by position up to the shorter list, so 3 names with 2 streams fill
	 * only the first two. A stream that ImageIO cannot decode (read returns null or throws) is
	 * skipped, and names with no matching cell are ignored by setValue.
	 */
	public void fillImmagini(ArrayList<String> NomiImmagini, ArrayList<InputStream> isImmagini) {

		int nc = 0;
		Image img = null;

		if (NomiImmagini == null || isImmagini == null)
			return;

		nc = Math.min(NomiImmagini.size(), isImmagini.size());

		for (int i = 0; i < nc; i++) {

			img = null;
			try {
				img = javax.imageio.ImageIO.read(isImmagini.get(i));
			} catch (Exception e) {
				img = null;
			}

			if (img != null)
				setValue(NomiImmagini.get(i), img);

		}
	}

	/**
	 * Same positional pairing for text values; each value is stored as given, null included.
	 */
	public void fillStringhe(ArrayList<String> NomiCampi, ArrayList<String> ValoriCampi) {

		int nc = 0;

		if (NomiCampi == null || ValoriCampi == null)
			return;

		nc = Math.min(NomiCampi.size(), ValoriCampi.size());

		for (int i = 0; i < nc; i++)
			setValue(NomiCampi.get(i), ValoriCampi.get(i));
	}

	/**
	 * Opens the named file and delegates; an exception is printed rather than thrown, and a null
	 * or empty name writes nothing.
	 */
	public void pdfWrite(String fileName) {
		OutputStream os;
		if (fileName == null || fileName.equals(""))
			return;

		try {
			os = new FileOutputStream(new File(fileName));
			pdfWrite(os);
		} catch (Exception e) {
			System.out.println("pdfWrite: " + e);
		}

	}

	/**
	 * Each page is drawn onto one RGB buffer at three times the page size and placed as a
	 * full-page background image, then type 7 cells are added above it as separate PDF images. A
	 * null stream writes nothing; other errors are printed after the document is closed.
	 */
	public void pdfWrite(OutputStream osFile) {
		if (osFile == null)
			return;
		Document document = pageFormat == null ? new Document()
				: new Document(new Rectangle((float) pageFormat.getWidth(), (float) pageFormat.getHeight()));
		BufferedImage bufferForPrint = null;
		UtilityGraphics utilityGraphics = new UtilityGraphics();

		try {
			String l_dir = null;
			PdfWriter writer = null;
			String userHome = null;

			writer = PdfWriter.getInstance(document, osFile);
			
			document.open();
			// With no page format known, iText's default A4 size of 595 x 842 points is used.
			Rectangle r = document.getPageSize();
			int docHeight = (int) r.getHeight();
			int docWidth = (int) r.getWidth();
			PdfContentByte cb = writer.getDirectContent();
			Iterator itPages = pages.iterator();
			boolean paginaVuota = true;
			boolean primaPagina = true;
			// Raster oversampling: an A4 page of 595 x 842 points gives a 1785 x 2526 pixel
			// buffer, which is then scaled back down to the page size.
			float scala = 3f;

			while (itPages.hasNext()) {
				if (!primaPagina)
					document.newPage();
				primaPagina = false;
				paginaVuota = true;

				myReportPage pagina = (myReportPage) itPages.next();
				if (pagina.cells != null) {
					myCell cella;
					myLine line;

					Iterator it = pagina.cells.iterator();

					// The page size is fixed for the whole document, so the buffer is allocated on
					// the first page that has a cell list and is reused after that.
					if (bufferForPrint == null
							|| bufferForPrint.getWidth() != (int) (r.getWidth() * scala)
							|| bufferForPrint.getHeight() != (int) (r.getHeight() * scala)
							)
					bufferForPrint = new BufferedImage((int) (r.getWidth() * scala), (int) (r.getHeight() * scala), BufferedImage.TYPE_INT_RGB);

					Graphics2D g2 = (Graphics2D) bufferForPrint.getGraphics();
					utilityGraphics.initGraphics(g2);
					g2.setBackground(Color.WHITE);
					// Clearing to white on every page keeps the previous page's drawing out of the
					// reused buffer.
					g2.clearRect(0, 0, (int) (r.getWidth() * scala), (int) (r.getHeight() * scala));

					while (it.hasNext()) {
						cella = (myCell) it.next();
						// Only types 1, 2 and 3 are drawn into the raster; type 7 is handled in
						// the second pass below, and any other type is neither drawn nor counted
						// as content.
						if (cella.getType() == 1) {
							paginaVuota = false;
							cella.render(cella.width,cella.height, g2, scala);
						} else if (cella.getType() == 2) {
							paginaVuota = false;
							cella.render(cella.width,cella.height, g2, scala);
						} else if (cella.getType() == 3) {
							paginaVuota = false;
							cella.render(cella.width,cella.height, g2, scala);
						}
					}

					// Lines are drawn after the cells, so they sit over cell backgrounds.
					// Invisible lines, such as the borders from addBorders, are neither drawn nor
					// counted as content.
					if (pagina.hLines != null) {
						it = pagina.hLines.iterator();
						while (it.hasNext()) {
							line = (myLine) it.next();
							if (!line.isInVisible()) {
								paginaVuota = false;
								line.render(0,0,g2, scala);
							}
						}
					}

					if (pagina.vLines != null) {
						it = pagina.vLines.iterator();
						while (it.hasNext()) {
							line = (myLine) it.next();
							if (!line.isInVisible()) {
								paginaVuota = false;
								line.render(0,0,g2, scala);
							}
						}
					}

					com.itextpdf.text.Image itextSfondo;
					// If the buffer cannot be converted, the failure is swallowed and the page
					// keeps only its image cells.
					try {
						itextSfondo = com.itextpdf.text.Image.getInstance(bufferForPrint,null);
						itextSfondo.scaleAbsoluteWidth(r.getWidth());
						itextSfondo.scaleAbsoluteHeight(r.getHeight());
						itextSfondo.setAbsolutePosition(0, 0);
						document.add(itextSfondo);
					} catch (Exception egh) {
					}


					it = pagina.cells.iterator();
					com.itextpdf.text.Image itextimg;
					// Image cells are shrunk by this many points: a 100 x 50 cell gets a 96 x 46
					// image, offset by 2 on each axis so it stays centred.
					int sfrido=4;

					while (it.hasNext()) {
						cella = (myCell) it.next();
						if (cella.getType() == 7) {
							paginaVuota = false;
							java.awt.Image img = null;
							try {
								// A value that cannot be cast to an AWT image makes the cast
								// throw, and that cell is skipped.
								img = (java.awt.Image) cella.getValue();
							} catch (Exception ee) {
								continue;
							}
							if (img != null) {
								itextimg = com.itextpdf.text.Image.getInstance(img,null);
								itextimg.scaleAbsoluteWidth((float) cella.getWidth()-sfrido);
								itextimg.scaleAbsoluteHeight((float) cella.getHeight()-sfrido);
								int dy = (int) (cella.getHeight()-itextimg.getScaledHeight())/2;
								int dx = (int) (cella.getWidth()-itextimg.getScaledWidth())/2;
								// PDF y grows upward from the bottom while cell y grows down from
								// the top, so y is flipped. On an 842-point page, a cell at y =
								// 100 and 50 high (scaled height 46, dy 2) gets 842 - 100 - 46 - 2
								// = 694.
								itextimg.setAbsolutePosition(cella.x+dx, docHeight-cella.y-itextimg.getScaledHeight()-dy);
								document.add(itextimg);
							}
						}
					}
				}

				// A page with no drawable cell and no visible line gets a placeholder string at
				// its top-left corner, so it still carries content.
				if (paginaVuota) {
					cb.beginText();
					BaseFont bf = BaseFont.createFont("Helvetica", "Cp1252", false);
					cb.setFontAndSize(bf, 12);
					cb.showTextAligned(PdfContentByte.ALIGN_CENTER, "???", 0, docHeight, 0);
					cb.endText();
				}
			}

			// Runs after the loop: with an empty page list, paginaVuota is still true, so the
			// document gets content even though no page was visited.
			if (paginaVuota) {
				cb.beginText();
				BaseFont bf = BaseFont.createFont("Helvetica", "Cp1252", false);
				cb.setFontAndSize(bf, 12);
				cb.showTextAligned(PdfContentByte.ALIGN_CENTER, "???", 0, docHeight, 0);
				cb.endText();
			}

			document.close();

		} catch (Exception e) {
			document.close();
			System.out.println("pdfWrite: " + e);
		}
	}

	/**
	 * IDs come from the current page, so currentPage must be set; reset ensures this by inserting
	 * a page.
	 */
	public int getLineID() {
		return currentPage.getLineID();
	}


	/**
	 * Leaves exactly one page, which becomes current. Borders are added only if a page format is
	 * already known from an earlier load, and cellMap and pageFormat are kept.
	 */
	private void reset() {
		pages.clear();
		insertPage();
	}

	/**
	 * Records fileName on the cell before setting the value; names with no cell are ignored.
	 */
	private void setValue(String name, Object value, String fileName) {
		myCell cell = getCellByName(name);
		if (cell != null) {
			cell.imgFileName = fileName;
			cell.setValue(value);
		}
	}

	private void setValue(String name, Object value) {
		myCell cell = getCellByName(name);
		if (cell != null) {
			cell.setValue(value);
		}
	}

	private myCell getCellByName(String name) {
		return (myCell) cellMap.get(name);
	}

	/**
	 * Appends a page, moves the cursor to it, then adds borders and derives cells; this order
	 * matters because addBorders and reCalcCells act on currentPage.
	 */
	private void insertPage() {
		if (pages == null)
			pages = new ArrayList<>();
		pages.add(new myReportPage());
		lastPage();
		addBorders();
		reCalcCells();
	}

	private void nextPage() {
		setCurrentPageIndex(this.currentPageIndex + 1);
	}

	private void prePage() {
		setCurrentPageIndex(this.currentPageIndex - 1);
	}

	private void lastPage() {
		setCurrentPageIndex(pages.size() - 1);
	}

	private void firstPage() {
		setCurrentPageIndex(0);
	}

	/**
	 * Clamps into range: with 3 pages, 5 becomes 2 and -1 becomes 0. An empty list leaves both
	 * cursor fields untouched.
	 */
	private void setCurrentPageIndex(int currentPageIndexIn) {
		if (pages == null || pages.size() == 0)
			return;
		if (currentPageIndexIn >= pages.size()) {
			currentPageIndexIn = pages.size() - 1;
		} else if (currentPageIndexIn < 0) {
			currentPageIndexIn = 0;
		}
		this.currentPageIndex = currentPageIndexIn;
		this.currentPage = pages.get(this.currentPageIndex);
	}

	/**
	 * Replaces the list reference, so setPages(getPages()) changes nothing.
	 */
	private void setPages(List pagesIn) {
		this.pages = pagesIn;
	}

	private List getPages() {
		return this.pages;
	}

	/**
	 * Later puts overwrite earlier ones, and cells are walked backwards. For a duplicate name, the
	 * winning cell is on the last page that holds the name and is the earliest one in that page's
	 * list. Example: cells [A, B] both named "x" map "x" to A.
	 */
	private void buildMap() {
		cellMap = new HashMap();
		myCell cell;
		for (int i = 0; i < pages.size(); i++) {
			List cells = pages.get(i).cells;
			for (int j = cells.size() - 1; j >= 0; j--) {
				cell = (myCell) cells.get(j);
				cellMap.put(cell.getName(), cell);
			}
		}
	}

	/**
	 * Adds four invisible border lines tagged 1 to 4, so that setPageFormat can find and move them
	 * later. It does nothing without both a current page and a page format.
	 */
	private void addBorders() {
		if (this.currentPage == null)
			return;
		if (pageFormat == null)
			return;

		myLine border0, border1, border2, border3;

		border0 = new myLine(getLineID());
		border1 = new myLine(getLineID());
		border2 = new myLine(getLineID());
		border3 = new myLine(getLineID());

		border0.setLineWidth(1);
		border1.setLineWidth(1);
		border2.setLineWidth(1);
		border3.setLineWidth(1);

		// 1 = top, 2 = left, 3 = bottom, 4 = right
		border0.setBorderType(1);
		border1.setBorderType(2);
		border2.setBorderType(3);
		border3.setBorderType(4);

		// 0 = horizontal, 1 = vertical
		border0.setOrientation(0);
		border1.setOrientation(1);
		border2.setOrientation(0);
		border3.setOrientation(1);

		int x = 0;
		int y = 0;
		int w = (int) pageFormat.getWidth();
		int h = (int) pageFormat.getHeight();

		// Snaps inward to a 4-point grid: x and y rise by 1 to 4, and w and h drop by 4 to 7. For
		// a 595 x 842 page, x = y = 4, w = 595 - 4 - 3 = 588 and h = 842 - 4 - 2 = 836, framing
		// (4, 4) to (592, 840).
		x = x + 4 - (x % 4);
		y = y + 4 - (y % 4);
		w = w - 4 - (w % 4);
		h = h - 4 - (h % 4);


		border0.setInVisible(true);
		border1.setInVisible(true);
		border2.setInVisible(true);
		border3.setInVisible(true);

		border0.setStartPoint(new Point(x, y));
		border0.setLength(w);

		border1.setStartPoint(new Point(x, y));
		border1.setLength(h);

		border2.setStartPoint(new Point(x, y + h));
		border2.setLength(w);

		border3.setStartPoint(new Point(x + w, y));
		border3.setLength(h);

		currentPage.hLines.add(border0);
		currentPage.vLines.add(border1);
		currentPage.hLines.add(border2);
		currentPage.vLines.add(border3);

	}

	/**
	 * Rebuilds the current page's cells from its lines, after clearing each line's cell list. The
	 * previous cells are parked in oldCells so addCell can move a cell with matching bounds into
	 * the new list as the same object, keeping its other state.
	 */
	private void reCalcCells() {

		Iterator it;

		it = this.currentPage.hLines.iterator();
		while (it.hasNext()) {
			((myLine) it.next()).cells.clear();
		}
		it = this.currentPage.vLines.iterator();
		while (it.hasNext()) {
			((myLine) it.next()).cells.clear();
		}
		this.currentPage.oldCells = this.currentPage.cells;
		this.currentPage.cells = new ArrayList<>();


		calcCells();

		this.currentPage.oldCells = null;

	}

	/**
	 * Finds rectangles enclosed by the current page's lines and hands each one to addCell.
	 */
	private void calcCells() {
		List vLines = currentPage.vLines;
		List hLines = currentPage.hLines;
		// Sorting uses myLine's natural order. The corner search below walks indices forward from
		// a corner, so it depends on that order.
		Collections.sort(vLines);
		Collections.sort(hLines);
		myLine hLine, vLine;
		int hSize, vSize, x, y, x2, y2, l, l2;
		boolean[] join;
		hSize = hLines.size();
		vSize = vLines.size();
		int h, v, h2, v2;
		// joins[h][v] holds four flags for horizontal h crossing vertical v: index 0 means h runs
		// on to the right of the crossing, 1 means v runs on below it, 2 means h runs to the left
		// and 3 means v runs above.
		boolean[][][] joins = new boolean[hSize][vSize][4];

		for (h = 0; h < hSize; h++) {
			hLine = (myLine) hLines.get(h);
			x = hLine.getX();
			y = hLine.getY();
			l = hLine.getLength();
			for (v = 0; v < vSize; v++) {
				vLine = (myLine) vLines.get(v);
				x2 = vLine.getX();
				y2 = vLine.getY();
				l2 = vLine.getLength();
				join = joins[h][v];
				// Crossing test with 5 points of slack at each end. For h at y = 4 from x = 4 with
				// length 588, and v at x = 4 from y = 4 with length 836, y lies in [-1, 845] and
				// x2 in [-1, 597], so the lines cross.
				if (
					y >= y2 - 5 &&
					y <= y2 + l2 + 5 &&
					x2 >= x - 5 &&
					x2 <= x + l + 5
				) { // controllo approssimato

					// An arm must reach more than 5 points past the crossing to count. In the
					// example above, right and down are true (592 > 9, 840 > 9) while left and up
					// are false, which marks a top-left corner.
					joins[h][v][0] = x + l > x2 + 5;
					joins[h][v][1] = y2 + l2 > y + 5;
					joins[h][v][2] = x < x2 - 5;
					joins[h][v][3] = y2 < y - 5;
				} else {
					joins[h][v][0] = false;
					joins[h][v][1] = false;
					joins[h][v][2] = false;
					joins[h][v][3] = false;
				}
			}
		}


		for (h = 0; h < hSize - 1; h++) {
			for (v = 0; v < vSize - 1; v++) {
				// Top-left corner. The top-right corner is the first later vertical that h crosses
				// with a down arm. Afterwards v jumps to v2 - 1, so the loop resumes at that
				// vertical and skips the ones in between. If none is found, v2 equals vSize and
				// this h is finished.
				if (joins[h][v][0] && joins[h][v][1]) { //destra-giù
					//cerco v2
					for (v2 = v + 1; v2 < vSize; v2++) {
						if (joins[h][v2][1]) {
							break;
						}
					}
					// The bottom-right corner is the first later horizontal that crosses v2 with a
					// left arm.
					if (v2 < vSize) {
						//cerco h2
						for (h2 = h + 1; h2 < hSize; h2++) {
							if (joins[h2][v2][2]) {
								break;
							}
						}
						// The bottom-left crossing must have an up arm (the left side) and a right
						// arm (the bottom side).
						if (h2 < hSize) {
							// controllo su
							if (joins[h2][v][3]) {
								// controllo sinistra
								if (joins[h2][v][0]) {
									// Rejects the rectangle if any vertical between v and v2 rises
									// from the bottom edge, or any horizontal between h and h2
									// leaves the left edge, since such a line splits it. k reaches
									// v (or h) only when no such line exists.
									int k;
									// controllo da giù
									for (k = v2 - 1; k > v; k--) {
										if (joins[h2][k][3]) {
											break;
										}
									}
									if (k == v) {
										// giù ok, su ok, destra ok  controllo sinistra
										for (k = h2 - 1; k > h; k--) {
											if (joins[k][v][0]) {
												break;
											}
										}
										if (k == h) {
											// For a single frame from 4 to 592 by 4 to 840, no
											// lines lie in between, so addCell(0, 0, 1, 1) creates
											// one cell.
											addCell(h, v, h2, v2);
										}
									}
								}
							}
						}
					}
					//riparto anche se non va
					v = v2 - 1;
				}
			}
		}
	}


	/**
	 * Turns line indices into an inner rectangle that clears each line's half width. With width-1
	 * lines at x = 4 and 592 and at y = 4 and 840, the cell spans x 5 to 592 and y 5 to 840; a
	 * width-3 left line at x = 4 would start the cell at 6.
	 */
	private void addCell(int i, int j, int i2, int j2) {
		int x1 = currentPage.vLines.get(j).getX() + currentPage.vLines.get(j).getLineWidth() / 2 + 1;
		int y1 = currentPage.hLines.get(i).getY() + currentPage.hLines.get(i).getLineWidth() / 2 + 1;
		int x2 = currentPage.vLines.get(j2).getX() - currentPage.vLines.get(j2).getLineWidth() / 2;
		int y2 = currentPage.hLines.get(i2).getY() - currentPage.hLines.get(i2).getLineWidth() / 2;
		Iterator it;

		// A rectangle is dropped only when it is under 4 points in both directions; a strip that
		// is thin one way but larger the other is kept.
		if ((x2 - x1) < 4 && (y2 - y1) < 4)
			return;

		// Removes at most one existing cell, the first for which contains(...) is true, and stops
		// right after removing it.
		it = currentPage.cells.iterator();
		myCell c;
		while (it.hasNext()) {
			c = (myCell) it.next();
			if (c.contains(x1, y1, x2 - x1, y2 - y1)) {
				currentPage.cells.remove(c);
				break;
			}
		}

		// During reCalcCells, an old cell for which equil(...) is true is moved into the new list
		// with its bounds reset. Otherwise a new cell is built from the bounds and the four line
		// indices.
		if (currentPage.oldCells != null) {
			it = currentPage.oldCells.iterator();
			while (it.hasNext()) {
				c = (myCell) it.next();
				if (c.equil(x1, y1, x2, y2)) {
					currentPage.cells.add(c);
					c.x = x1;
					c.y = y1;
					c.width = x2 - x1;
					c.height = y2 - y1;
					return;
				}
			}
			currentPage.cells.add(new myCell(x1, y1, x2, y2, i, j, i2, j2));
		} else {
			currentPage.cells.add(new myCell(x1, y1, x2, y2, i, j, i2, j2));
		}
	}


	/**
	 * The file is opened and closed here. Any failure is printed and swallowed, so callers
	 * continue with the blank page from reset.
	 */
	private void loadReport(String fileName) {
		try (InputStream is = new FileInputStream(new File(fileName))) {
			loadReport(is, this);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Unlike addReport, failures are swallowed; the stream is not closed here.
	 */
	private void loadReport(InputStream is) {
		try {
			loadReport(is, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void loadReport(InputStream is, myPdfDocument document) throws SAXException, ParserConfigurationException, IOException {
		loadReportFromXml(is, document);
	}

	/**
	 * Failures are printed and rethrown as RuntimeException, so setReport resets the whole
	 * document.
	 */
	private void addReport(String fileName) {
		try (InputStream is = new FileInputStream(new File(fileName))) {
			addReport(is, this);
		} catch (Exception e) {
			System.out.println("addReport " + this.getClass().getName() + ": " + e + "\t" + fileName);
			throw new RuntimeException(e);
		}

	}

	private void addReport(InputStream is) {
		try {
			addReport(is, this);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}

	private void addReport(InputStream is, myPdfDocument document) throws SAXException, ParserConfigurationException, IOException {
		addReportFromXml(is, document);
	}

	private void addReportFromXml(InputStream is, myPdfDocument pdfdocument) throws SAXException, ParserConfigurationException, IOException {
		try {
			SAXReader reader = new SAXReader();
			// External general and parameter entities and external DTD loading are turned off, so
			// the parser reads only the given stream.
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			org.dom4j.Document document = reader.read(is);

			myAddReportFromDoc(document, pdfdocument);
		} catch (Exception e) {
			System.out.println("addReportFromXml: " + e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Pages are appended straight to the live list; an error is rethrown, so setReport resets the
	 * document to a single blank page.
	 */
	private void myAddReportFromDoc(org.dom4j.Document document, myPdfDocument pdfdocument) {

		myReportPage page;
		List pages = pdfdocument.getPages();

		try {

			Element rootElement = document.getRootElement();

			Element paperElement = rootElement.element("paper");
			Element pagesElement = rootElement.element("pages");
			Element pageElement;
			Iterator pagesIterator;
			Iterator vLineIterator;
			Iterator hLineIterator;
			Iterator cellsIterator;

			pagesIterator = pagesElement.elementIterator();
			while (pagesIterator.hasNext()) {
				pageElement = (Element) pagesIterator.next();
				page = new myReportPage();

				myLine line;
				Element vLinesElement = pageElement.element("vLines");
				Element lineElement;
				vLineIterator = vLinesElement.elementIterator();
				while (vLineIterator.hasNext()) {
					lineElement = (Element) vLineIterator.next();
					// IDs come from the document's current page, not from the page being built.
					line = new myLine(getLineID());
					page.vLines.add(line);
					// A missing numeric attribute makes parseInt throw and aborts the whole
					// layout. A missing invisible attribute parses as false, and the colour falls
					// back to black when it is absent or malformed.
					line.setStartPoint(new Point(Integer.parseInt(lineElement.attributeValue("start.x")), Integer.parseInt(lineElement.attributeValue("start.y"))));
					line.setLength(Integer.parseInt(lineElement.attributeValue("length")));
					line.setOrientation(1);
					line.setBorderType(Integer.parseInt(lineElement.attributeValue("borderType")));
					line.setInVisible(Boolean.parseBoolean(lineElement.attributeValue("invisible")));
					line.setLineType(Integer.parseInt(lineElement.attributeValue("lineType")));
					line.setLineWidth(Integer.parseInt(lineElement.attributeValue("lineWidth")));
					try {
						Color c = parseColor(lineElement.attributeValue("color"));
						line.setColor(c);
					} catch (Exception e) {
						line.setColor(Color.black);
					}

				}

				Element hLinesElement = pageElement.element("hLines");
				hLineIterator = hLinesElement.elementIterator();
				while (hLineIterator.hasNext()) {
					lineElement = (Element) hLineIterator.next();
					line = new myLine(getLineID());
					page.hLines.add(line);
					line.setStartPoint(new Point(Integer.parseInt(lineElement.attributeValue("start.x")), Integer.parseInt(lineElement.attributeValue("start.y"))));
					line.setLength(Integer.parseInt(lineElement.attributeValue("length")));
					line.setOrientation(0);
					line.setBorderType(Integer.parseInt(lineElement.attributeValue("borderType")));
					line.setInVisible(Boolean.parseBoolean(lineElement.attributeValue("invisible")));
					line.setLineType(Integer.parseInt(lineElement.attributeValue("lineType")));
					line.setLineWidth(Integer.parseInt(lineElement.attributeValue("lineWidth")));
					try {
						Color c = parseColor(lineElement.attributeValue("color"));
						line.setColor(c);
					} catch (Exception e) {
						line.setColor(Color.black);
					}
				}

				myCell cell;
				Element cellsElement = pageElement.element("cells");
				Element cellElement;
				cellsIterator = cellsElement.elementIterator();
				while (cellsIterator.hasNext()) {
					cellElement = (Element) cellsIterator.next();
					cell = new myCell(Integer.parseInt(cellElement.attributeValue("bound.x")),
							Integer.parseInt(cellElement.attributeValue("bound.y")),
							Integer.parseInt(cellElement.attributeValue("bound.width")),
							Integer.parseInt(cellElement.attributeValue("bound.height"))
					);
					page.cells.add(cell);
					// An empty id leaves the cell's id unset, but an absent id attribute reaches
					// parseLong(null) and throws.
					if(!"".equals(cellElement.attributeValue("id")))
						cell.setId(Long.parseLong(cellElement.attributeValue("id")));
					cell.setName(cellElement.attributeValue("name"));
					cell.setValue(cellElement.attributeValue("value"));
					cell.setType(Integer.parseInt(cellElement.attributeValue("type")));
					cell.setFont(new Font(cellElement.attributeValue("font.name"),
							Integer.parseInt(cellElement.attributeValue("font.style")),
							Integer.parseInt(cellElement.attributeValue("font.size"))
					));
					// If halignment or valignment fails to parse, the single alignment attribute
					// sets the horizontal alignment instead, overwriting any halignment already
					// applied.
					try {
						cell.sethAlignment(Integer.parseInt(cellElement.attributeValue("halignment")));
						cell.setvAlignment(Integer.parseInt(cellElement.attributeValue("valignment")));
					} catch (Exception e) {
						cell.sethAlignment(Integer.parseInt(cellElement.attributeValue("alignment")));
					}

					// Empty margin attributes count as 0, while absent ones throw. A margin is set
					// only when some side is non-zero, so an all-zero margin keeps the cell's
					// default.
					int top = ("".equals(cellElement.attributeValue("margin.top")) ? 0 : Integer.parseInt(cellElement.attributeValue("margin.top")));
					int left = ("".equals(cellElement.attributeValue("margin.left")) ? 0 : Integer.parseInt(cellElement.attributeValue("margin.left")));
					int bottom = ("".equals(cellElement.attributeValue("margin.bottom")) ? 0 : Integer.parseInt(cellElement.attributeValue("margin.bottom")));
					int right = ("".equals(cellElement.attributeValue("margin.right")) ? 0 : Integer.parseInt(cellElement.attributeValue("margin.right")));

					if (top != 0 || left != 0 || bottom != 0 || right != 0)
						cell.setMargin(new Insets(top, left, bottom, right));
					// A failure in either colour resets both to black on white, discarding a
					// forecolor that had already parsed.
					try {
						Color c = parseColor(cellElement.attributeValue("forecolor"));
						cell.setForeColor(c);
						c = parseColor(cellElement.attributeValue("backcolor"));
						cell.setBackColor(c);
					} catch (Exception e) {
						cell.setForeColor(Color.black);
						cell.setBackColor(Color.white);
					}
				}

				pages.add(page);
			}

			// This is the same list as pages, so nothing is swapped. firstPage then points the
			// cursor at the base layout's first page.
			pdfdocument.setPages(pages);
			pdfdocument.firstPage();

		} catch (Exception e) {
			System.out.println("myAddReportFromDoc: " + e);
			throw new RuntimeException(e);
		}
	}

	/**
	 * Identical references, including both null, count as equal; a single null does not. Paper
	 * values are compared after multiplying by 10000 and truncating, so 595.27559 and 595.27551
	 * both become 5952755 and match.
	 */
	private boolean isPageEqual(PageFormat pf1, PageFormat pf2) {
		if (pf1 == pf2) {
			return true;
		}
		if ((pf1 != null) && (pf2 != null)) {
			if (pf1.getOrientation() != pf2.getOrientation()) {
				return false;
			}
			Paper p1 = pf1.getPaper();
			Paper p2 = pf2.getPaper();
			return ((int) (p1.getWidth() * 10000) == (int) (p2
					.getWidth() * 10000))
					&& ((int) (p1.getHeight() * 10000) == (int) (p2
					.getHeight() * 10000))
					&& ((int) (p1.getImageableHeight() * 10000) == (int) (p2
					.getImageableHeight() * 10000))
					&& ((int) (p1.getImageableWidth() * 10000) == (int) (p2
					.getImageableWidth() * 10000))
					&& ((int) (p1.getImageableX() * 10000) == (int) (p2
					.getImageableX() * 10000))
					&& ((int) (p1.getImageableY() * 10000) == (int) (p2
					.getImageableY() * 10000));
		}
		return false;
	}

	/**
	 * Moves border lines, and lines lying on the old imageable edges, onto the snapped frame of
	 * the new page, then rebuilds every page's cells. It returns early for an equal format, and
	 * accepts a null argument only when the current format is also null.
	 */
	private void setPageFormat(PageFormat pageFormat) {

		if (isPageEqual(this.pageFormat, pageFormat))
			return;

		int x = 0;
		int y = 0;
		int w = (int) pageFormat.getWidth();
		int h = (int) pageFormat.getHeight();


		myLine line;
		// Uses the same 4-point snapping as addBorders, so both compute the same frame for a given
		// page size.
		x = x + 4 - (x % 4);
		y = y + 4 - (y % 4);
		w = w - 4 - (w % 4);
		h = h - 4 - (h % 4);

		myReportPage page;
		List lines;
		// Border lines on every page are found by their borderType tags 1 to 4, not by their
		// position.
		for (int i = 0; i < pages.size(); i++) {
			page = pages.get(i);
			for (int j = page.hLines.size() - 1; j >= 0; j--) {
				line = page.hLines.get(j);

				if (line.getBorderType() == 1) {
					line.setStartPoint(new Point(x, y));
					line.setLength(w);
				} else if (line.getBorderType() == 3) {
					line.setStartPoint(new Point(x, y + h));
					line.setLength(w);
				}
			}
			for (int j = page.vLines.size() - 1; j >= 0; j--) {
				line = page.vLines.get(j);

				if (line.getBorderType() == 2) {
					line.setStartPoint(new Point(x, y));
					line.setLength(h);
				} else if (line.getBorderType() == 4) {
					line.setStartPoint(new Point(x + w, y));
					line.setLength(h);
				}
			}


		}

		// Runs only when a previous format exists. Lines lying exactly on the old imageable
		// rectangle, snapped the same way, are moved onto the new frame (newx, newy, neww, newh),
		// which spans the full page rather than its imageable area.
		if (this.pageFormat != null) {
			if (!isPageEqual(this.pageFormat, pageFormat)) {

				int newx = x;
				int newy = y;
				int neww = w;
				int newh = h;

				// Example: imageableX 72 snaps to 76 and imageableWidth 451 snaps to 451 - 4 - 3 =
				// 444, so verticals at x = 76 and x = 520 are the ones moved.
				x = (int) this.pageFormat.getImageableX();
				y = (int) this.pageFormat.getImageableY();
				w = (int) this.pageFormat.getImageableWidth();
				h = (int) this.pageFormat.getImageableHeight();

				x = x + 4 - (x % 4);
				y = y + 4 - (y % 4);
				w = w - 4 - (w % 4);
				h = h - 4 - (h % 4);


				myReportPage cPage = this.currentPage;


				for (int i = 0; i < pages.size(); i++) {
					page = pages.get(i);

					lines = page.vLines;
					for (int j = 0; j < lines.size(); j++) {
						line = (myLine) lines.get(j);
						if (line.getX() == x) {
							line.setStartPoint(new Point(newx, line.getY()));
						} else if (line.getX() == x + w) {
							line.setStartPoint(new Point(newx + neww, line.getY()));
						}
						// A vertical that starts on the old top edge moves to newy, with its
						// length adjusted so its end stays put. With a start of 76, length 100 and
						// newy 4, it becomes start 4 and length 100 - 4 + 76 = 172, still ending
						// at 176.
						if (line.getY() == y) {
							line.setStartPoint(new Point(line.getX(), newy));
							line.setLength(line.getLength() - newy + y);
						}
						// A vertical that ends on the old bottom edge is stretched or shrunk so
						// that it ends on the new bottom.
						if (line.getEndY() == y + h) {
							line.setLength(line.getLength() + (newy + newh) - (y + h));
						}
					}

					lines = page.hLines;
					for (int j = 0; j < lines.size(); j++) {
						line = (myLine) lines.get(j);
						// Horizontals are treated the mirror way: y moves onto the new top or
						// bottom, and a left or right end on an old edge follows the new left or
						// right edge.
						if (line.getY() == y) {
							line.setStartPoint(new Point(line.getX(), newy));
						} else if (line.getY() == y + h) {
							line.setStartPoint(new Point(line.getX(), newy + newh));
						}
						if (line.getX() == x) {
							line.setStartPoint(new Point(newx, line.getY()));
							line.setLength(line.getLength() - newx + x);
						}
						if (line.getEndX() == x + w) {
							line.setLength(line.getLength() + (newx + neww) - (x + w));
						}
					}
					// reCalcCells acts only on currentPage, so the cursor is pointed at each page
					// in turn and restored afterwards; currentPageIndex is not changed.
					currentPage = page;
					reCalcCells();
				}

				currentPage = cPage;
			}
		}

		// Stored last, so the comparisons above still see the previous format.
		this.pageFormat = pageFormat;

	}


	/**
	 * Parses with the same restrictions as addReportFromXml, but failures are printed and
	 * swallowed instead of rethrown.
	 */
	private void loadReportFromXml(InputStream is, myPdfDocument pdfdocument) throws SAXException, ParserConfigurationException, IOException {
		try {
			SAXReader reader = new SAXReader();
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			org.dom4j.Document document = reader.read(is);

			myCreateReportFromDoc(document, pdfdocument);
		} catch (Exception e) {
			System.out.println("loadReportFromXml: " + e);
		}
	}

	/**
	 * Builds a new page list for the base layout. It reads the paper and applies it with
	 * setPageFormat, then parses pages with the same attribute rules as myAddReportFromDoc, swaps
	 * the list in and indexes it. A failure at any step is printed and leaves the previous pages
	 * in place.
	 */
	private void myCreateReportFromDoc(org.dom4j.Document document, myPdfDocument pdfdocument) {

		myReportPage page;
		PageFormat pf;
		Paper paper;

		try {

			Element rootElement = document.getRootElement();

			Element paperElement = rootElement.element("paper");
			Element pagesElement = rootElement.element("pages");
			Element pageElement;
			Iterator pagesIterator;
			Iterator vLineIterator;
			Iterator hLineIterator;
			Iterator cellsIterator;

			pf = new PageFormat();
			paper = new Paper();

			// PageFormat.setOrientation rejects values other than its LANDSCAPE, PORTRAIT and
			// REVERSE_LANDSCAPE constants, which ends the load.
			pf.setOrientation(Integer.parseInt(paperElement.attributeValue("orientation")));

			if (pf.getOrientation() == PageFormat.PORTRAIT) {
				paper.setSize(Double.parseDouble(paperElement.attributeValue("width")),
						Double.parseDouble(paperElement.attributeValue("height")));
				paper.setImageableArea(Double.parseDouble(paperElement.attributeValue("imageableX")),
						Double.parseDouble(paperElement.attributeValue("imageableY")),
						Double.parseDouble(paperElement.attributeValue("imageableWidth")),
						Double.parseDouble(paperElement.attributeValue("imageableHeight")));
			} else {
				// For non-portrait orientations, the stored width, height and imageable values are
				// swapped into Paper's portrait terms, and PageFormat swaps them back. A landscape
				// layout stored as 842 x 595 gives a 595 x 842 Paper, with pf.getWidth() of 842.
				paper.setSize(Double.parseDouble(paperElement.attributeValue("height")),
						Double.parseDouble(paperElement.attributeValue("width")));
				paper.setImageableArea(Double.parseDouble(paperElement.attributeValue("imageableY")),
						Double.parseDouble(paperElement.attributeValue("imageableX")),
						Double.parseDouble(paperElement.attributeValue("imageableHeight")),
						Double.parseDouble(paperElement.attributeValue("imageableWidth")));
			}
			pf.setPaper(paper);


			// Runs while pages still holds the list from reset, so it adjusts that list, which
			// setPages replaces just below. The new format also makes later reset calls add
			// borders.
			pdfdocument.setPageFormat(pf);
			// A separate list: the base layout's pages replace those from reset rather than being
			// appended to them.
			List pages = new ArrayList();

			pagesIterator = pagesElement.elementIterator();
			while (pagesIterator.hasNext()) {
				pageElement = (Element) pagesIterator.next();
				page = new myReportPage();

				myLine line;
				Element vLinesElement = pageElement.element("vLines");
				Element lineElement;
				vLineIterator = vLinesElement.elementIterator();
				while (vLineIterator.hasNext()) {
					lineElement = (Element) vLineIterator.next();
					// Line IDs here come from the current page at this point, which is the blank
					// page from reset.
					line = new myLine(this.getLineID());
					page.vLines.add(line);
					line.setStartPoint(new Point(Integer.parseInt(lineElement.attributeValue("start.x")), Integer.parseInt(lineElement.attributeValue("start.y"))));
					line.setLength(Integer.parseInt(lineElement.attributeValue("length")));
					line.setOrientation(1);
					line.setBorderType(Integer.parseInt(lineElement.attributeValue("borderType")));
					line.setInVisible(Boolean.parseBoolean(lineElement.attributeValue("invisible")));
					line.setLineType(Integer.parseInt(lineElement.attributeValue("lineType")));
					line.setLineWidth(Integer.parseInt(lineElement.attributeValue("lineWidth")));
					try {
						Color c = parseColor(lineElement.attributeValue("color"));
						line.setColor(c);
					} catch (Exception e) {
						line.setColor(Color.black);
					}

				}

				Element hLinesElement = pageElement.element("hLines");
				hLineIterator = hLinesElement.elementIterator();
				while (hLineIterator.hasNext()) {
					lineElement = (Element) hLineIterator.next();
					line = new myLine(this.getLineID());
					page.hLines.add(line);
					line.setStartPoint(new Point(Integer.parseInt(lineElement.attributeValue("start.x")), Integer.parseInt(lineElement.attributeValue("start.y"))));
					line.setLength(Integer.parseInt(lineElement.attributeValue("length")));
					line.setOrientation(0);
					line.setBorderType(Integer.parseInt(lineElement.attributeValue("borderType")));
					line.setInVisible(Boolean.parseBoolean(lineElement.attributeValue("invisible")));
					line.setLineType(Integer.parseInt(lineElement.attributeValue("lineType")));
					line.setLineWidth(Integer.parseInt(lineElement.attributeValue("lineWidth")));
					try {
						Color c = parseColor(lineElement.attributeValue("color"));
						line.setColor(c);
					} catch (Exception e) {
						line.setColor(Color.black);
					}
				}

				myCell cell;
				Element cellsElement = pageElement.element("cells");
				Element cellElement;
				cellsIterator = cellsElement.elementIterator();
				while (cellsIterator.hasNext()) {
					cellElement = (Element) cellsIterator.next();
					cell = new myCell(Integer.parseInt(cellElement.attributeValue("bound.x")),
							Integer.parseInt(cellElement.attributeValue("bound.y")),
							Integer.parseInt(cellElement.attributeValue("bound.width")),
							Integer.parseInt(cellElement.attributeValue("bound.height"))
					);
					page.cells.add(cell);
					if(!"".equals(cellElement.attributeValue("id")))
						cell.setId(Long.parseLong(cellElement.attributeValue("id")));
					cell.setName(cellElement.attributeValue("name"));
					cell.setValue(cellElement.attributeValue("value"));
					cell.setType(Integer.parseInt(cellElement.attributeValue("type")));
					cell.setFont(new Font(cellElement.attributeValue("font.name"),
							Integer.parseInt(cellElement.attributeValue("font.style")),
							Integer.parseInt(cellElement.attributeValue("font.size"))
					));
					try {
						cell.sethAlignment(Integer.parseInt(cellElement.attributeValue("halignment")));
						cell.setvAlignment(Integer.parseInt(cellElement.attributeValue("valignment")));
					} catch (Exception e) {
						cell.sethAlignment(Integer.parseInt(cellElement.attributeValue("alignment")));
					}
					int top = ("".equals(cellElement.attributeValue("margin.top")) ? 0 : Integer.parseInt(cellElement.attributeValue("margin.top")));
					int left = ("".equals(cellElement.attributeValue("margin.left")) ? 0 : Integer.parseInt(cellElement.attributeValue("margin.left")));
					int bottom = ("".equals(cellElement.attributeValue("margin.bottom")) ? 0 : Integer.parseInt(cellElement.attributeValue("margin.bottom")));
					int right = ("".equals(cellElement.attributeValue("margin.right")) ? 0 : Integer.parseInt(cellElement.attributeValue("margin.right")));

					if (top != 0 || left != 0 || bottom != 0 || right != 0)
						cell.setMargin(new Insets(top, left, bottom, right));
					try {
						Color c = parseColor(cellElement.attributeValue("forecolor"));
						cell.setForeColor(c);
						c = parseColor(cellElement.attributeValue("backcolor"));
						cell.setBackColor(c);
					} catch (Exception e) {
						cell.setForeColor(Color.black);
						cell.setBackColor(Color.white);
					}
				}
				pages.add(page);
			}


			pdfdocument.setPages(pages);
			pdfdocument.firstPage();

			// Indexes the base layout right away; setReport rebuilds the map after appending
			// further layouts.
			pdfdocument.buildMap();

		} catch (Exception e) {
			System.out.println("myCreateReportFromDoc: " + e);
		}
	}

	/**
	 * Expects decimal "r,g,b" with no spaces, e.g. "255,0,0" for red; extra components are
	 * ignored. A null string, fewer than three parts, non-numbers or values outside 0 to 255
	 * throw, and callers turn that into default colours.
	 */
	private Color parseColor(String colore) {
		String[] componenti = colore.split(",");
		return new Color(Integer.parseInt(componenti[0]), Integer.parseInt(componenti[1]), Integer.parseInt(componenti[2]));
	}

}
