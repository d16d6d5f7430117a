/*
 * A Swing panel pairs a date text field with a calendar button, and the button's target date is
 * the only date stored. Setting a date writes it to the button and then rewrites the field from
 * the button, so the text matches getDate. The text is refreshed again when the button gains
 * focus, and the button's focus-lost events pass to the panel's own focus handling.
 */
package cit.myjcomponents.date;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class jDatePicker extends javax.swing.JPanel {
   
    /**
     * The pattern gives a zero-padded day and month and a four-digit year, separated by slashes.
     */
    private DateFormat currentDateFormat=new SimpleDateFormat("dd/MM/yyyy");
    
    /**
     * Creates new form jDatePicker
     */
    public jDatePicker() {
        initComponents();
        // This must run after initComponents, because calendarButton is only created there.
        txtDate.setText(currentDateFormat.format(this.getDate()));
    }
    
    public void setDate(java.util.Date newDate){
        calendarButton.setTargetDate(newDate);
        // The date is read back from the button rather than formatting newDate directly.
        txtDate.setText(currentDateFormat.format(this.getDate()));
    }
    
    public java.util.Date getDate(){
        return calendarButton.getTargetDate();
    }
    
    @Override
    public void setEnabled(boolean newValue){
        // super.setEnabled is not called, so getEnabled reports the button's state, not the
        // panel's.
        this.txtDate.setEnabled(newValue);
        this.calendarButton.setEnabled(newValue);
    }
    
    public boolean getEnabled(){
        return this.calendarButton.isEnabled();
    }

    /**
     * This method is called from within the constructor to initialize the
     * form.
     */
    private void initComponents() {

        pannelloSfondo = new javax.swing.JPanel();
        txtDate = new javax.swing.JTextField();
        calendarButton = new cit.myjcomponents.date.JCalendarButton();

        setOpaque(false);

        pannelloSfondo.setBackground(new java.awt.Color(255, 255, 255));
        pannelloSfondo.setOpaque(false);
        pannelloSfondo.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        // The field cannot take focus, so its text changes only through code.
        txtDate.setFocusable(false);
        pannelloSfondo.add(txtDate, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 80, 22));

        calendarButton.setBackground(new java.awt.Color(255, 255, 255));
        calendarButton.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                calendarButtonFocusGained(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                calendarButtonFocusLost(evt);
            }
        });
        // At x 81 the button leaves a one-pixel gap after the 80-wide field, and y 2 with height
        // 18 centres it in the field's 22 pixels.
        pannelloSfondo.add(calendarButton, new org.netbeans.lib.awtextra.AbsoluteConstraints(81, 2, 20, 18));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pannelloSfondo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(pannelloSfondo, javax.swing.GroupLayout.PREFERRED_SIZE, -1, javax.swing.GroupLayout.PREFERRED_SIZE)
        );
    }

    private void calendarButtonFocusLost(java.awt.event.FocusEvent evt) {
        // The button's focus-lost event is passed through the panel's processFocusEvent, so
        // listeners on the panel are notified.
        processFocusEvent(evt);
    }

    private void calendarButtonFocusGained(java.awt.event.FocusEvent evt) {
        // Refreshing on focus gain shows any date changed through the button.
        txtDate.setText(this.currentDateFormat.format(this.getDate()));
    }

    private cit.myjcomponents.date.JCalendarButton calendarButton;
    private javax.swing.JPanel pannelloSfondo;
    private javax.swing.JTextField txtDate;
}
