package cit.myjcomponents.date;

import java.util.Date;

/**
 * The calendar button of jDatePicker: the jcalendarbutton package's button, starting on today's
 * date so that jDatePicker has a date to show at once.
 */
public class JCalendarButton extends org.jbundle.util.jcalendarbutton.JCalendarButton {

    public JCalendarButton() {
        super(new Date());
    }
}
