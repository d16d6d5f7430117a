/*
 * Demo window holding a jGraficoXY chart above rows of buttons and labels. The first button
 * rebuilds the chart with several X and Y axes, text panels and four curves. It then writes each
 * curve's value at x = 500 into the four labels. Another button pops up a jToaster message. Any
 * exception while building the chart is printed and shown in an error dialog, and the chart is
 * repainted either way.
 */
package cit.myjavalib.demo;

import cit.myjavalib.jGraficoXY;
import cit.myjavalib.jToaster;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

public class test1 extends JFrame {

    /**
     * Creates new form test1
     */
    public test1() {
        // Only builds and lays out the components; the chart gets its axes and curves when the
        // first button is pressed.
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        grafico = new cit.myjavalib.jGraficoXY();
        jButton1 = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jButton2 = new javax.swing.JButton();
        jButton3 = new javax.swing.JButton();
        jButton4 = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.EXIT_ON_CLOSE);

        // A one-pixel black line outlines the panel that holds the chart and the controls.
        jPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        jPanel1.setName("jPanel1"); // NOI18N

        grafico.setName("grafico"); // NOI18N

        // The chart has no children. Its layout only gives it a preferred size of 800 by 540,
        // which may shrink to zero or grow without limit.
        javax.swing.GroupLayout graficoLayout = new javax.swing.GroupLayout(grafico);
        grafico.setLayout(graficoLayout);
        graficoLayout.setHorizontalGroup(
            graficoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 800, Short.MAX_VALUE)
        );
        graficoLayout.setVerticalGroup(
            graficoLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 540, Short.MAX_VALUE)
        );

        jButton1.setText("Test Complesso");
        jButton1.setName("jButton1"); // NOI18N
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jLabel1.setText("jLabel1");
        jLabel1.setName("jLabel1"); // NOI18N

        jLabel2.setText("jLabel2");
        jLabel2.setName("jLabel2"); // NOI18N

        jLabel3.setText("jLabel3");
        jLabel3.setName("jLabel3"); // NOI18N

        jLabel4.setText("jLabel4");
        jLabel4.setName("jLabel4"); // NOI18N

        jButton2.setText("Test Semplice..");
        jButton2.setName("jButton2"); // NOI18N
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jButton3.setText("jToaster");
        jButton3.setName("jButton3"); // NOI18N
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton4.setText("jButton4");
        jButton4.setName("jButton4"); // NOI18N

        // Horizontally, the chart spans the panel with 138 pixels to its right. Below it, two rows
        // of controls start 40 pixels in and reserve 510 pixels on the right, which also widens
        // the panel's preferred width.
        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(grafico, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(138, 138, 138))
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addGap(40, 40, 40)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jButton2)
                        .addGap(29, 29, 29)
                        .addComponent(jButton4)
                        .addGap(76, 76, 76)
                        .addComponent(jButton3))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addGap(57, 57, 57)
                        .addComponent(jLabel1)
                        .addGap(36, 36, 36)
                        .addComponent(jLabel2)
                        .addGap(26, 26, 26)
                        .addComponent(jLabel3)
                        .addGap(26, 26, 26)
                        .addComponent(jLabel4)))
                .addGap(510, 510, 510))
        );
        // Vertically: the chart, a 20-pixel gap, the row with jButton1 and the labels (each label
        // 10 pixels below the button's top), a gap of unrelated-component size, then the row with
        // the other three buttons.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(grafico, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(20, 20, 20)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jButton1)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jLabel1))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jLabel2))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jLabel3))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(jLabel4)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                        .addComponent(jButton2)
                        .addComponent(jButton4))
                    .addComponent(jButton3))
                .addContainerGap())
        );

        // The panel fills the content pane, apart from a 10-pixel left margin and a 20-pixel top
        // margin.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(20, 20, 20)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

    /**
     * Function handed to addAsseXDerivato. It maps each value to a third of itself; for example,
     * 300 becomes 100.
     */
    class myFunzione extends jGraficoXY.graficoXYFunzione {
        public double calcola(double x) {
            return x/3.0;
        }
    }
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {

        myFunzione mf = new myFunzione();
        // 100 samples lying on y = x / 10: x runs 0, 10, ... 990 and y runs 0, 1, ... 99.
        double x[] = new double[100];
        double y[] = new double[100];
        // Four titles of different lengths, passed as a group to the array form of addPannello.
        String []label={"uno","ddasd dsadas dd","a","fdsf fdsf"};
        double []percentualix={0.0,10.0,50.5,100.0};
        double []valorix={0.0,10.0,50.0,100.0};
        for(int i=0;i<100;i++) {
            x[i]=i*10;
            y[i]=i;
        }
        // Each index stays -1 if setup fails before the matching add call; they are read only
        // inside the try.
        int indexCurva1=-1;
        int indexCurva2=-1;
        int indexQuartica1=-1;
        int indexQuartica2=-1;


        // Any exception from the chart setup is reported, and the labels keep their previous
        // text.
        try {
            // Called first on every click, before any axis, panel or curve is added.
            grafico.ResetGrafico();


            grafico.setLegenda(true,2);

            grafico.setTitoloGrafico("<html>Prima riga</html>", "Seconda <html>riga</html>");
            // The first three X axes take a range and a title; the fourth takes mf in place of a
            // range.
            grafico.addAsseXLineare(0.0,1000.0d,"asse x");
            grafico.addAsseXLogaritmico(100.0,1000.0d,"log");
            grafico.addAsseXQuadratico(100.0,1000.0d,"quad");
            grafico.addAsseXDerivato(0,mf,"PRESSIONE DINAMICA - VELOCITY PRESSURE - DYNAMISCHER DRUCK Hd [Pa]");


            grafico.addAsseYLineare(0.0,100.0d,"asse y1");
            grafico.addAsseYLogaritmico(0.0,100.0d,50,"asse y2");

            grafico.addAsseYLineare(0.0,100.0d,"asse y3");
            grafico.addAsseYLineare(0.0,100.0d,50,"asse y4");
            grafico.setAsseYOffset(1,30);

            grafico.addPannello(0,true,"pannello");
            grafico.addPannello(0,true,label);
            grafico.addPannello(3,"pannello");
            grafico.addPannello(3,label);
            grafico.addPannello(1,"pannello");
            grafico.addPannello(1,label);

            // Both add methods return an index that the stroke setters and value getters below
            // take. In each pair, the first call passes 0 and the second passes 1 as the first
            // argument.
            indexCurva1=  grafico.addCurva(0,x,y, Color.blue,null);
            indexCurva2= grafico.addCurva(1,x,y, Color.red,"c2 dsfgfd fsdfgdsfg d");
            indexQuartica1=grafico.addCurva6Grado(0,0.0d,1000.0d,100,0.0,0.0,0.0001,0.0,0.0,0.0,0.0,"c3",Color.CYAN);
            indexQuartica2=grafico.addCurva6Grado(1,0.0d,1000.0d,100,0.0,0.0,0.0001,0.0,0.0,0.0,0.0,"c4",Color.GREEN);


            grafico.setCurvaStroke(indexCurva1,2,50);
            grafico.setCurvaStroke(indexCurva2,0,50);
            grafico.setCurva6GradoStroke(indexQuartica1,1);

            // Labels are filled in order. If a getter throws, the earlier labels already show new
            // values and the later ones keep their old text.
            jLabel1.setText(Double.toString(grafico.getCurvaAt(indexCurva1,500.0)));
            jLabel2.setText(Double.toString(grafico.getCurvaAt(indexCurva2,500.0)));
            jLabel3.setText(Double.toString(grafico.getCurva6GradoAt(indexQuartica1,500.0)));
            jLabel4.setText(Double.toString(grafico.getCurva6GradoAt(indexQuartica2,500.0)));

        }
        catch(Exception e) {
            // The stack trace goes to standard error, and the exception text to a modal dialog
            // owned by this frame.
            e.printStackTrace();
            javax.swing.JOptionPane.showMessageDialog(this, e.toString(), "Errore", javax.swing.JOptionPane.ERROR_MESSAGE);
        }
        // Outside the try, so the chart is redrawn even after a partial setup.
        grafico.repaint();

    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
        // A new toaster is created on every click.
        jToaster jt=new jToaster();
        jt.showToaster("prova jToaster");

    }
    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            // Frame creation runs on the event dispatch thread.
            public void run() {
                new test1().setVisible(true);
            }
        });
    }

    /**
     * Chart component laid out in initComponents and filled by jButton1's handler.
     */
    private cit.myjavalib.jGraficoXY grafico;
    private javax.swing.JButton jButton1;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JButton jButton4;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JPanel jPanel1;


}
