package draroza.form;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import cit.myjcomponents.text.jTextDouble;
import cit.myjcomponents.text.jTextInteger;
import draroza.VariabiliGlobali;
import draroza.classi.Cinghia;
import draroza.classi.Soluzione;
import draroza.classi.TabelleRender;
import draroza.classi.WarningMemo;

/**
 * Selezione delle cinghie: legge i dati della trasmissione, calcola per ogni sezione a catalogo
 * del tipo corrente (l_VG.tipoCinghieCorrente) le soluzioni, le elenca e stampa con frmStampa
 * quella scelta.
 */
public class frmRicerca extends frmVuota {

    // Ricupero per il montaggio (-) e per il tensionamento (+) in frazione della lunghezza cinghia,
    // per tipo: trapezio, dentate, poly
    private final double[] TOLLERANZA_MONTAGGIO      = {0.015, 0.005, 0.01};
    private final double[] TOLLERANZA_TENSIONAMENTO  = {0.03, 0.005, 0.02};
    // Tensione di montaggio (cinghia nuova) rispetto alla tensione statica, per tipo
    private final double[] FATTORE_MONTAGGIO         = {1.3, 1.0, 1.3};
    // Velocita' periferica massima della puleggia [m/s] (warning V33)
    private final double   VELOCITA_PULEGGIA_MAX     = 33;

    // Colonne della tabella soluzioni; la prima e' il CodiceSoluzione, l'ultima i warning
    private final String[] COLONNE = {"N.", "Sezione", "Cinghia", "Gole", "Diametro motrice [mm]", "Diametro condotta [mm]",
                                      "Denti", "Interasse [mm]", "Giri condotta [rpm]", "Velocità [m/s]",
                                      "Potenza trasmissibile [kW]", "Fattore servizio", "Warning"};

    private DefaultTableModel modelloSoluzioni;
    private TabelleRender     renderSoluzioni = new TabelleRender();
    private frmStampa         StampaForm;
    private int               soluzioniEscluse = 0;

    /**
     * Creates new form frmRicerca
     */
    public frmRicerca(VariabiliGlobali VG) {
        super(VG);
        initComponents();

        modelloSoluzioni = new DefaultTableModel(COLONNE, 0) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        tblSoluzioni.setModel(modelloSoluzioni);
        tblSoluzioni.setAutoCreateRowSorter(true);
        tblSoluzioni.setDefaultRenderer(Object.class, renderSoluzioni);
        renderSoluzioni.setWarninRow(COLONNE.length - 1);

        // chiudendo la form si torna alla dialog principale
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                chiudiForm();
            }
        });
    }

    @Override
    public void inizializeForm() {
        Nazionalizza();
        // i numeri di denti si chiedono solo per le dentate
        boolean l_dentate = l_VG.tipoCinghieCorrente == l_VG.GC_TIPO_DENTATE;
        lblDentiMaster.setVisible(l_dentate);
        txtDentiMaster.setVisible(l_dentate);
        lblDentiSlave.setVisible(l_dentate);
        txtDentiSlave.setVisible(l_dentate);
        l_VG.ElencoSoluzioni.clear();
        l_VG.SoluzioneCorrente = null;
        riempiTabella();
    }

    private void Nazionalizza() {
        l_VG.myFont.applicaComponentFontAndOrientation(PannelloSfondo, l_VG.myFont.currentFont, l_VG.myFont.currentComponentOrientation);
        renderSoluzioni.setFont(l_VG.myFont.currentFont);

        lblPotenza.setText(l_VG.UtilityTraduzioni.TraduciStringa("Potenza [kW]"));
        lblGiriMaster.setText(l_VG.UtilityTraduzioni.TraduciStringa("Giri motrice [rpm]"));
        lblDiametroMaster.setText(l_VG.UtilityTraduzioni.TraduciStringa("Diametro puleggia motrice [mm]"));
        lblDiametroSlave.setText(l_VG.UtilityTraduzioni.TraduciStringa("Diametro puleggia condotta [mm]"));
        lblRapporto.setText(l_VG.UtilityTraduzioni.TraduciStringa("Rapporto di trasmissione"));
        lblGiriSlave.setText(l_VG.UtilityTraduzioni.TraduciStringa("Giri condotta [rpm]"));
        lblInterasse.setText(l_VG.UtilityTraduzioni.TraduciStringa("Interasse [mm]"));
        lblLunghezza.setText(l_VG.UtilityTraduzioni.TraduciStringa("Lunghezza cinghia [mm]"));
        lblFattoreServizio.setText(l_VG.UtilityTraduzioni.TraduciStringa("Fattore di servizio"));
        lblDentiMaster.setText(l_VG.UtilityTraduzioni.TraduciStringa("N. denti puleggia motrice"));
        lblDentiSlave.setText(l_VG.UtilityTraduzioni.TraduciStringa("N. denti puleggia condotta"));
        lblOpzionali.setText(l_VG.UtilityTraduzioni.TraduciStringa("I campi vuoti sono scelti dal catalogo"));
        cmdCalcola.setText(l_VG.UtilityTraduzioni.TraduciStringa("Calcola"));
        cmdStampa.setText(l_VG.UtilityTraduzioni.TraduciStringa("Stampa"));
        cmdEsci.setText(l_VG.UtilityTraduzioni.TraduciStringa("Esci"));

        Vector<String> l_colonne = new Vector<String>();
        for (int i = 0; i < COLONNE.length; i++) {
            l_colonne.add(l_VG.UtilityTraduzioni.TraduciStringa(COLONNE[i]));
        }
        // la colonna delle gole cambia nome con il tipo di cinghia
        if (l_VG.tipoCinghieCorrente == l_VG.GC_TIPO_POLY) {
            l_colonne.set(3, l_VG.UtilityTraduzioni.TraduciStringa("Nervature"));
        } else if (l_VG.tipoCinghieCorrente == l_VG.GC_TIPO_DENTATE) {
            l_colonne.set(3, l_VG.UtilityTraduzioni.TraduciStringa("Larghezza"));
        }
        modelloSoluzioni.setColumnIdentifiers(l_colonne);
    }

    // =======================================================
    // LETTURA DEI DATI RICHIESTI

    /**
     * Legge i dati richiesti in una Soluzione; se manca un dato obbligatorio mostra il messaggio e
     * ritorna null. Il rapporto si ricava, se vuoto, dai giri o dai diametri (altrimenti 1).
     */
    private Soluzione leggiRichiesta() {
        Soluzione l_r = new Soluzione();
        String l_manca = null;

        l_r.tipoCinghie = l_VG.tipoCinghieCorrente;
        l_r.PotenzaRichiesta = txtPotenza.getValue();
        l_r.VelocitaMasterRichiesta = txtGiriMaster.getValue();
        l_r.DiametroMasterImpostato = txtDiametroMaster.getValue();
        l_r.DiametroSlaveImpostato = txtDiametroSlave.getValue();
        l_r.RapportoTrasmissioneRichiesto = txtRapporto.getValue();
        l_r.VelocitaSlaveRichiesta = txtGiriSlave.getValue();
        l_r.InterasseRichiesto = txtInterasse.getValue();
        l_r.LunghezzaCinghiaRichiesta = txtLunghezza.getValue();
        l_r.FattoreServizioRichiesto = txtFattoreServizio.getValue();
        if (l_r.tipoCinghie == l_VG.GC_TIPO_DENTATE) {
            l_r.NDentiMasterRichiesti = txtDentiMaster.getValue();
            l_r.NDentiSlaveRichiesti = txtDentiSlave.getValue();
        }

        if (l_r.PotenzaRichiesta <= 0) {
            l_manca = lblPotenza.getText();
        } else if (l_r.VelocitaMasterRichiesta <= 0) {
            l_manca = lblGiriMaster.getText();
        } else if (l_r.FattoreServizioRichiesto <= 0) {
            l_manca = lblFattoreServizio.getText();
        } else if (l_r.InterasseRichiesto <= 0) {
            l_manca = lblInterasse.getText();
        }
        if (l_manca != null) {
            l_VG.messageBox.showInformationBox(getTitle(), l_VG.UtilityTraduzioni.TraduciStringa("Dato obbligatorio mancante:"), l_manca);
            return null;
        }

        if (l_r.RapportoTrasmissioneRichiesto <= 0) {
            if (l_r.VelocitaSlaveRichiesta > 0) {
                l_r.RapportoTrasmissioneRichiesto = l_r.VelocitaMasterRichiesta / l_r.VelocitaSlaveRichiesta;
            } else if (l_r.NDentiMasterRichiesti > 0 && l_r.NDentiSlaveRichiesti > 0) {
                l_r.RapportoTrasmissioneRichiesto = (double) l_r.NDentiSlaveRichiesti / l_r.NDentiMasterRichiesti;
            } else if (l_r.DiametroMasterImpostato > 0 && l_r.DiametroSlaveImpostato > 0) {
                l_r.RapportoTrasmissioneRichiesto = l_r.DiametroSlaveImpostato / l_r.DiametroMasterImpostato;
            } else {
                l_r.RapportoTrasmissioneRichiesto = 1;
            }
        }
        l_r.VelocitaSlaveRichiesta = l_r.VelocitaMasterRichiesta / l_r.RapportoTrasmissioneRichiesto;
        // coppia motrice in Nm
        l_r.CoppiaRichiesta = 9550 * l_r.PotenzaRichiesta / l_r.VelocitaMasterRichiesta;
        // un diametro dato con il rapporto da' l'altro
        if (l_r.DiametroMasterImpostato > 0) {
            l_r.DiametroMasterRichiesto = l_r.DiametroMasterImpostato;
        } else if (l_r.DiametroSlaveImpostato > 0) {
            l_r.DiametroMasterRichiesto = l_r.DiametroSlaveImpostato / l_r.RapportoTrasmissioneRichiesto;
        }
        if (l_r.DiametroSlaveImpostato > 0) {
            l_r.DiametroSlaveRichiesto = l_r.DiametroSlaveImpostato;
        } else {
            l_r.DiametroSlaveRichiesto = l_r.DiametroMasterRichiesto * l_r.RapportoTrasmissioneRichiesto;
        }
        return l_r;
    }

    // =======================================================
    // CALCOLO

    private void cmdCalcolaAction() {
        Soluzione l_r = leggiRichiesta();
        int l_codice = 0;

        l_VG.ElencoSoluzioni.clear();
        l_VG.SoluzioneCorrente = null;
        l_VG.warningSelezione.resetWarningCount();
        soluzioniEscluse = 0;
        if (l_r == null) {
            riempiTabella();
            return;
        }

        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        l_VG.getElencoSezioni(l_VG.tipoCinghieCorrente);
        for (int k = 0; k < l_VG.ElencoSezioni.size(); k++) {
            String l_sez = l_VG.ElencoSezioni.get(k);
            Soluzione l_base = l_r.clone();
            l_base.TipoCinghia = l_sez;
            l_base.TipoCinghiaEquivalente = l_sez;
            if (l_VG.tipoCinghieCorrente == l_VG.GC_TIPO_TRAPEZIO) {
                l_base.TipoCinghiaEquivalente = l_VG.getCinghiaEquivalenteTrapezio(l_sez);
                l_base.PuleggiaEquivalente = l_VG.getPuleggiaEquivalenteTrapezio(l_sez);
            } else {
                l_base.PuleggiaEquivalente = l_sez;
            }
            // i denti richiesti danno il diametro della puleggia motrice
            if (l_base.NDentiMasterRichiesti > 0) {
                l_base.DiametroMasterRichiesto = diametroDaDenti(l_sez, l_base.NDentiMasterRichiesti);
            }
            for (double l_d1 : diametriMaster(l_base)) {
                Soluzione l_s = l_base.clone();
                if (!calcolaGeometria(l_s, k, l_d1)) continue;
                boolean l_ok = l_VG.tipoCinghieCorrente == l_VG.GC_TIPO_DENTATE ? calcolaDentate(l_s) : calcolaGole(l_s);
                if (!l_ok) continue;
                calcolaMontaggio(l_s, k);
                if (applicaWarning(l_s)) {
                    l_s.CodiceSoluzione = ++l_codice;
                    l_VG.ElencoSoluzioni.add(l_s);
                } else {
                    soluzioniEscluse++;
                }
            }
        }
        setCursor(Cursor.getDefaultCursor());
        riempiTabella();
        if (l_VG.ElencoSoluzioni.isEmpty()) {
            l_VG.messageBox.showInformationBox(getTitle(), l_VG.UtilityTraduzioni.TraduciStringa("Nessuna soluzione trovata"));
        }
    }

    /**
     * Diametri della puleggia motrice da provare: quello a catalogo piu' vicino al richiesto (o il
     * richiesto se oltre il catalogo), altrimenti tutti quelli a catalogo della sezione.
     */
    private Vector<Double> diametriMaster(Soluzione s) {
        Vector<Double> l_d = new Vector<Double>();
        if (s.DiametroMasterRichiesto > 0) {
            double l_dc = diametroCatalogo(s, s.DiametroMasterRichiesto);
            l_d.add(l_dc > 0 ? l_dc : s.DiametroMasterRichiesto);
            return l_d;
        }
        return l_VG.getDiametriPulegge(tabellaPulegge(), s.PuleggiaEquivalente);
    }

    private String tabellaPulegge() {
        if (l_VG.tipoCinghieCorrente == l_VG.GC_TIPO_POLY) return "PULEGGE_POLY";
        if (l_VG.tipoCinghieCorrente == l_VG.GC_TIPO_DENTATE) return "PULEGGE_DENTATE";
        return "PULEGGE_TRAPEZIO";
    }

    private double diametroCatalogo(Soluzione s, double Diametro) {
        if (l_VG.tipoCinghieCorrente == l_VG.GC_TIPO_POLY) return l_VG.getDiametroPulegiaPoly(s.PuleggiaEquivalente, Diametro);
        if (l_VG.tipoCinghieCorrente == l_VG.GC_TIPO_DENTATE) return l_VG.getDiametroPulegiaDentate(s.PuleggiaEquivalente, Diametro);
        return l_VG.getDiametroPulegiaTrapezio(s.PuleggiaEquivalente, Diametro);
    }

    private void elencoCinghie(Soluzione s, long SviluppoMinimo) {
        if (l_VG.tipoCinghieCorrente == l_VG.GC_TIPO_POLY) {
            l_VG.getElencoCinghiePoly(s.TipoCinghia, SviluppoMinimo);
        } else if (l_VG.tipoCinghieCorrente == l_VG.GC_TIPO_DENTATE) {
            l_VG.getElencoCinghieDentate(s.TipoCinghia, SviluppoMinimo);
        } else {
            l_VG.getElencoCinghieTrapezio(s.TipoCinghia, SviluppoMinimo);
        }
    }

    // diametro primitivo di una puleggia dentata con i denti dati (0 per un tipo sconosciuto),
    // preso appena per difetto: la puleggia a catalogo piu' vicina si trova anche per eccesso
    private double diametroDaDenti(String tipoCinghia, int NDenti) {
        int l_dentiPerMetro = l_VG.calcolaDentiPuleggeDentate(tipoCinghia, 1000000);
        return l_dentiPerMetro > 0 ? NDenti * 1000000.0 / l_dentiPerMetro * (1 - l_VG.GC_EPS) : 0;
    }

    // denti piu' vicini al diametro dato (calcolaDentiPuleggeDentate li tronca)
    private int dentiDaDiametro(String tipoCinghia, double Diametro) {
        return (int) Math.round(Diametro * l_VG.calcolaDentiPuleggeDentate(tipoCinghia, 1000000) / 1000000.0);
    }

    // sviluppo primitivo della cinghia per interasse e diametri dati
    private double lunghezzaTeorica(double Interasse, double D1, double D2) {
        return 2 * Interasse + Math.PI * (D1 + D2) / 2 + Math.pow(D2 - D1, 2) / (4 * Interasse);
    }

    private boolean fuoriTolleranza(double Valore, double Riferimento) {
        return Riferimento > 0 && Math.abs(Valore - Riferimento) / Riferimento > l_VG.GC_TOLL_SELEZIONE;
    }

    /**
     * Pulegge, cinghia di lunghezza standard piu' vicina, interasse effettivo e arco di contatto.
     * Ritorna false se la trasmissione non si puo' montare.
     */
    private boolean calcolaGeometria(Soluzione s, int k, double D1) {
        double l_richiesto;
        double l_d2;

        s.DiametroMaster = D1;
        if (s.NDentiSlaveRichiesti > 0) {
            l_richiesto = diametroDaDenti(s.TipoCinghia, s.NDentiSlaveRichiesti);
        } else if (s.DiametroMasterImpostato > 0 && s.DiametroSlaveImpostato > 0) {
            l_richiesto = s.DiametroSlaveRichiesto;
        } else {
            l_richiesto = D1 * s.RapportoTrasmissioneRichiesto;
        }
        l_d2 = diametroCatalogo(s, l_richiesto);
        s.DiametroSlave = l_d2 > 0 ? l_d2 : l_richiesto;
        if (s.DiametroMaster <= 0 || s.DiametroSlave <= 0) return false;

        s.VelocitaMaster = s.VelocitaMasterRichiesta;
        s.VelocitaSlave = s.VelocitaMaster * s.DiametroMaster / s.DiametroSlave;
        s.RapportoTrasmissione = s.VelocitaSlave / s.VelocitaMaster;
        s.VelocitaPeriferica = Math.PI * s.DiametroMaster * s.VelocitaMaster / 60000;

        // cinghia standard piu' vicina alla lunghezza richiesta o a quella per l'interasse richiesto
        double l_L = s.LunghezzaCinghiaRichiesta > 0 ? s.LunghezzaCinghiaRichiesta
                                                     : lunghezzaTeorica(s.InterasseRichiesto, s.DiametroMaster, s.DiametroSlave);
        elencoCinghie(s, (long) (l_L * (1 - l_VG.GC_TOLL_SELEZIONE)));
        if (l_VG.ElencoCinghie.isEmpty()) elencoCinghie(s, 0);
        Cinghia l_scelta = null;
        for (Cinghia l_c : l_VG.ElencoCinghie) {
            if (l_scelta == null || Math.abs(l_c.SviluppoPrimitivo - l_L) < Math.abs(l_scelta.SviluppoPrimitivo - l_L)) {
                l_scelta = l_c;
            }
            if (l_c.SviluppoPrimitivo > l_L) break;
        }
        if (l_scelta == null) return false;
        s.CodiceCinghia = l_scelta.Codice;
        s.SviluppoCinghia = l_scelta.SviluppoPrimitivo;
        s.NDentiCinghia = l_scelta.NDenti;
        s.CorrezioneLunghezzaInternaEsterna = l_scelta.CorrettoreInternoEsterno;
        s.CorrezioneLunghezzaInternaEsternaDesc = l_scelta.CorrettoreInternoEsternoDesc;

        s.Interasse = l_VG.calcolaInterasse(s.SviluppoCinghia, s.DiametroMaster, s.DiametroSlave);
        if (s.Interasse <= (s.DiametroMaster + s.DiametroSlave) / 2) return false;

        s.FattoreCorrezioneArcoContatto = l_VG.getCorrezioneAngolo(s.DiametroMaster, s.DiametroSlave, s.Interasse);
        s.AngoloPuleggiaMinore = l_VG.AngoloCalcolato;

        s.DiametroMinimoOK = Math.min(s.DiametroMaster, s.DiametroSlave) >= l_VG.ElencoDiametriMinimiSezioni.get(k);
        s.VelocitaOK = s.VelocitaPeriferica <= l_VG.ElencoVelocitaMassimeSezioni.get(k);
        s.InterasseOK = !fuoriTolleranza(s.Interasse, s.InterasseRichiesto);
        s.DiametroPuleggeOK = !fuoriTolleranza(s.DiametroMaster, s.DiametroMasterImpostato)
                              && !fuoriTolleranza(s.DiametroSlave, s.DiametroSlaveImpostato);
        return true;
    }

    /**
     * Cinghie trapezoidali e poly: potenza per cinghia (per nervatura nelle poly) corretta per arco
     * e lunghezza, numero di cinghie (nervature) e codici pulegge con le bussole; nelle poly le
     * pulegge standard con almeno quelle nervature.
     */
    private boolean calcolaGole(Soluzione s) {
        boolean l_poly = l_VG.tipoCinghieCorrente == l_VG.GC_TIPO_POLY;
        double l_rapporto = Math.max(s.DiametroSlave / s.DiametroMaster, s.DiametroMaster / s.DiametroSlave);
        double l_giri = Math.max(s.VelocitaMaster, s.VelocitaSlave);

        if (l_poly) {
            s.PotenzaNominale = l_VG.getPotenzaNominalePoly(s, -1, -1);
            s.PotenzaIncremento = l_VG.getPotenzaIncrementoPoly(s.TipoCinghia, l_giri, l_rapporto);
            s.FattoreCorrezioneLunghezza = l_VG.getCorrezioneLunghezzaPoly(s.TipoCinghia, s.SviluppoCinghia);
        } else {
            s.PotenzaNominale = l_VG.getPotenzaNominaleTrapezio(s, -1, -1);
            s.PotenzaIncremento = l_VG.getPotenzaIncrementoTrapezio(s.TipoCinghiaEquivalente, l_giri, l_rapporto);
            s.FattoreCorrezioneLunghezza = l_VG.getCorrezioneLunghezzaTrapezio(s.TipoCinghia, s.SviluppoCinghia);
        }
        s.PotenzaxCinghia = (s.PotenzaNominale + s.PotenzaIncremento) * s.FattoreCorrezioneArcoContatto * s.FattoreCorrezioneLunghezza;
        if (s.PotenzaxCinghia <= 0) return false;

        s.NGoleCalcolate = s.PotenzaRichiesta * s.FattoreServizioRichiesto / s.PotenzaxCinghia;
        s.NGole = (int) Math.ceil(s.NGoleCalcolate);
        // piu' cinghie (nervature) di quante gole hanno le pulegge a catalogo
        s.FatalFattoreServizio = s.NGole > l_VG.getNGoleMassime(tabellaPulegge(), s.PuleggiaEquivalente);

        s.CodicePuleggiaMaster = l_poly ? l_VG.getCodicePuleggiaPoly(s.PuleggiaEquivalente, s.DiametroMaster, s.NGole, true)
                                        : l_VG.getCodicePuleggiaTrapezio(s.PuleggiaEquivalente, s.DiametroMaster, s.NGole);
        s.BussolaMaster = l_VG.Bussola;
        s.PuleggiaMasterStandard = !s.CodicePuleggiaMaster.equals("");
        s.CodicePuleggiaSlave = l_poly ? l_VG.getCodicePuleggiaPoly(s.PuleggiaEquivalente, s.DiametroSlave, s.NGole, true)
                                       : l_VG.getCodicePuleggiaTrapezio(s.PuleggiaEquivalente, s.DiametroSlave, s.NGole);
        s.BussolaSlave = l_VG.Bussola;
        s.PuleggiaSlaveStandard = !s.CodicePuleggiaSlave.equals("");

        s.PotenzaEffettivaTrasmessa = s.PotenzaxCinghia * s.NGole;
        return true;
    }

    /**
     * Cinghie dentate: denti delle pulegge (a catalogo o calcolati), denti in presa, potenza
     * corretta e larghezza piu' stretta che porta potenza x fattore di servizio.
     */
    private boolean calcolaDentate(Soluzione s) {
        double l_Pd = s.PotenzaRichiesta * s.FattoreServizioRichiesto;
        String l_puleggiaM = l_VG.getCodicePuleggiaDentate(s.PuleggiaEquivalente, s.DiametroMaster, 0);
        String l_bussolaM = l_VG.Bussola;
        s.NDentiMaster = l_VG.NDentiPuleggia;
        String l_puleggiaS = l_VG.getCodicePuleggiaDentate(s.PuleggiaEquivalente, s.DiametroSlave, 0);
        String l_bussolaS = l_VG.Bussola;
        s.NDentiSlave = l_VG.NDentiPuleggia;

        // puleggia fuori catalogo: denti calcolati dal diametro
        s.FatalErrorDiametro0M = s.NDentiMaster == 0;
        s.FatalErrorDiametro0S = s.NDentiSlave == 0;
        s.PuleggiaMasterStandard = !s.FatalErrorDiametro0M;
        s.PuleggiaSlaveStandard = !s.FatalErrorDiametro0S;
        if (s.FatalErrorDiametro0M) s.NDentiMaster = dentiDaDiametro(s.TipoCinghia, s.DiametroMaster);
        if (s.FatalErrorDiametro0S) s.NDentiSlave = dentiDaDiametro(s.TipoCinghia, s.DiametroSlave);
        if (s.NDentiMaster <= 0 || s.NDentiSlave <= 0) return false;

        // il rapporto lo danno i denti
        s.VelocitaSlave = s.VelocitaMaster * s.NDentiMaster / s.NDentiSlave;
        s.RapportoTrasmissione = s.VelocitaSlave / s.VelocitaMaster;
        if ((s.NDentiMasterRichiesti > 0 && s.NDentiMaster != s.NDentiMasterRichiesti)
            || (s.NDentiSlaveRichiesti > 0 && s.NDentiSlave != s.NDentiSlaveRichiesti)) {
            s.DiametroPuleggeOK = false;
        }

        // denti in presa sulla puleggia minore
        s.FattoreCorrezioneArcoContatto = l_VG.getCorrezioneAngoloDentate(s.TipoCinghia, s.DiametroMaster, s.DiametroSlave, s.Interasse);
        s.AngoloPuleggiaMinore = l_VG.AngoloCalcolato;
        s.NDentiIngranati = Math.min(s.NDentiMaster, s.NDentiSlave) * s.AngoloPuleggiaMinore / 360;
        s.SeiDentiOK = s.NDentiIngranati >= 6;

        s.FattoreCorrezioneLunghezza = l_VG.getCorrezioneLunghezzaDentate(s.TipoCinghia, s.SviluppoCinghia);
        s.PotenzaNominale = l_VG.getPotenzaNominaleDentate(s, -1, -1);
        double l_Pbase = s.PotenzaNominale * s.FattoreCorrezioneArcoContatto * s.FattoreCorrezioneLunghezza;

        // larghezza piu' stretta che basta, altrimenti la piu' larga
        l_VG.getLarghezzeDentate(s.TipoCinghia);
        if (l_VG.ElencoLarghezzeDentate.isEmpty()) return false;
        int l_i = 0;
        while (l_i < l_VG.ElencoLarghezzeDentate.size() - 1 && l_Pbase * l_VG.ElencoCorrettoriPotenzaDentate.get(l_i) < l_Pd) {
            l_i++;
        }
        s.CodiceLarghezzaDentate = l_VG.ElencoLarghezzeDentate.get(l_i);
        s.CorrettorePotenzaTrasmissibileDentate = l_VG.ElencoCorrettoriPotenzaDentate.get(l_i);
        s.CorrettorePesoDentate = l_VG.ElencoCorrettoriPesoDentate.get(l_i);
        s.PotenzaxCinghia = l_Pbase * s.CorrettorePotenzaTrasmissibileDentate;
        s.NGole = 1;
        s.NGoleCalcolate = s.PotenzaxCinghia > 0 ? l_Pd / s.PotenzaxCinghia : 0;
        // nemmeno la larghezza massima basta: servirebbe piu' di una cinghia
        s.FatalDentata1 = s.PotenzaxCinghia < l_Pd;
        s.PotenzaEffettivaTrasmessa = s.PotenzaxCinghia;

        // codici completi della larghezza, con la bussola della puleggia di quella larghezza
        s.CodiceCinghia = s.CodiceCinghia + "-" + s.CodiceLarghezzaDentate;
        if (s.PuleggiaMasterStandard) {
            s.CodicePuleggiaMaster = l_puleggiaM + "-" + s.CodiceLarghezzaDentate;
            s.BussolaMaster = l_VG.getBussolaDentate(s.CodicePuleggiaMaster, l_bussolaM);
        }
        if (s.PuleggiaSlaveStandard) {
            s.CodicePuleggiaSlave = l_puleggiaS + "-" + s.CodiceLarghezzaDentate;
            s.BussolaSlave = l_VG.getBussolaDentate(s.CodicePuleggiaSlave, l_bussolaS);
        }
        return true;
    }

    /**
     * Dati di montaggio: tensione statica per cinghia, tensione di montaggio, ramo libero,
     * freccia e forza di flessione, reazione sugli alberi, frequenze e ricuperi.
     */
    private void calcolaMontaggio(Soluzione s, int k) {
        int    l_tipo = s.tipoCinghie;
        double l_Pd = s.PotenzaRichiesta * s.FattoreServizioRichiesto;   // kW di progetto
        double l_v = s.VelocitaPeriferica;                                 // m/s
        int    l_z = 1;                                                    // cinghie separate
        double l_massa = l_VG.ElencoMasseLineariSezioni.get(k);            // kg/m per cinghia

        if (l_tipo == l_VG.GC_TIPO_TRAPEZIO) {
            l_z = s.NGole;
        } else if (l_tipo == l_VG.GC_TIPO_POLY) {
            l_massa = l_massa * s.NGole;
        } else {
            // massa per mm di larghezza: la larghezza in mm e' il codice (ISO 13050)
            try {
                l_massa = l_massa * Double.parseDouble(s.CodiceLarghezzaDentate);
            } catch (NumberFormatException e) {
                l_massa = l_massa * s.CorrettorePesoDentate;
            }
        }
        s.CPesoAlMetro = l_massa;
        s.FattoreServizio = s.PotenzaEffettivaTrasmessa / s.PotenzaRichiesta;

        // tensione statica per ramo [N]: quota per la potenza piu' quota centrifuga
        if (l_tipo == l_VG.GC_TIPO_DENTATE || s.FattoreCorrezioneArcoContatto <= 0) {
            s.TensioneStaticaxCinghia = 500 * l_Pd / (l_z * l_v) + l_massa * l_v * l_v;
        } else {
            s.TensioneStaticaxCinghia = 500 * (2.5 - s.FattoreCorrezioneArcoContatto) / s.FattoreCorrezioneArcoContatto
                                        * l_Pd / (l_z * l_v) + l_massa * l_v * l_v;
        }
        s.TensioneMontaggio = FATTORE_MONTAGGIO[l_tipo] * s.TensioneStaticaxCinghia;

        // ramo libero [mm], freccia di 1 mm ogni 100 mm di ramo e forza che la produce [N]
        s.LunghezzaRamo = Math.sqrt(Math.pow(s.Interasse, 2) - Math.pow((s.DiametroSlave - s.DiametroMaster) / 2, 2));
        s.Deflessione = s.LunghezzaRamo / 100;
        s.ForzaDeflessione1per100 = 4 * s.TensioneMontaggio * s.Deflessione / s.LunghezzaRamo;

        // carico statico sugli alberi [N]
        s.ReazioneStatica = 2 * s.TensioneStaticaxCinghia * l_z * Math.sin(Math.toRadians(s.AngoloPuleggiaMinore / 2));

        // flessioni al secondo su due pulegge [Hz] e frequenza propria del ramo [Hz]
        s.FrequenzaFlessione = 2 * l_v * 1000 / s.SviluppoCinghia;
        s.FrequenzaOscillazione = l_massa > 0 ? Math.sqrt(s.TensioneStaticaxCinghia / l_massa) / (2 * s.LunghezzaRamo / 1000) : 0;

        // ricupero di interasse per montare (-) e per tendere (+) la cinghia [mm]
        s.TolleranzaMontaggioCinghia = TOLLERANZA_MONTAGGIO[l_tipo] * s.SviluppoCinghia;
        s.TolleranzaTensionamentoCinghia = TOLLERANZA_TENSIONAMENTO[l_tipo] * s.SviluppoCinghia;

        s.VelocitaPuleggeOK = !fuoriTolleranza(s.VelocitaSlave, s.VelocitaSlaveRichiesta);
    }

    /**
     * Decide ogni warning di WarningMemo, ne aggiunge il codice se abilitato, conta i casi e
     * ritorna false se la soluzione va esclusa dall'elenco.
     */
    private boolean applicaWarning(Soluzione s) {
        WarningMemo l_w = l_VG.warningSelezione;
        boolean[] l_casi = new boolean[l_w.WarningCount.length];
        boolean l_selezionabile = true;
        double l_L = s.LunghezzaCinghiaRichiesta > 0 ? s.LunghezzaCinghiaRichiesta
                                                     : lunghezzaTeorica(s.InterasseRichiesto, s.DiametroMaster, s.DiametroSlave);

        l_casi[l_w.IndexPMS] = !s.PuleggiaMasterStandard && !s.PuleggiaSlaveStandard;
        l_casi[l_w.IndexPM] = !s.PuleggiaMasterStandard && s.PuleggiaSlaveStandard;
        l_casi[l_w.IndexPS] = s.PuleggiaMasterStandard && !s.PuleggiaSlaveStandard;
        l_casi[l_w.IndexPp] = !s.DiametroMinimoOK;
        l_casi[l_w.IndexVp] = !s.VelocitaOK;
        l_casi[l_w.IndexIl] = s.Interasse < 0.7 * (s.DiametroMaster + s.DiametroSlave) || s.Interasse > 2 * (s.DiametroMaster + s.DiametroSlave);
        l_casi[l_w.IndexDS] = !s.DiametroPuleggeOK;
        l_casi[l_w.IndexVS] = !s.VelocitaPuleggeOK;
        l_casi[l_w.Index6D] = !s.SeiDentiOK;
        l_casi[l_w.IndexIt] = !s.InterasseOK;
        l_casi[l_w.IndexC] = fuoriTolleranza(s.SviluppoCinghia, l_L);
        l_casi[l_w.IndexF1] = s.FattoreServizioRichiesto < 1;
        l_casi[l_w.IndexV33] = s.VelocitaPeriferica > VELOCITA_PULEGGIA_MAX;
        l_casi[l_w.IndexD1] = s.FatalDentata1;
        l_casi[l_w.IndexD0M] = s.FatalErrorDiametro0M;
        l_casi[l_w.IndexD0S] = s.FatalErrorDiametro0S;
        l_casi[l_w.IndexFS] = s.FatalFattoreServizio;
        s.ErroreFatalRiassuntivo = s.FatalDentata1 || s.FatalErrorDiametro0M || s.FatalErrorDiametro0S || s.FatalFattoreServizio;

        for (int i = 0; i < l_casi.length; i++) {
            if (!l_casi[i]) continue;
            l_w.incrementaWarnigCount(i);
            if (l_w.isWarningEnabled(i)) {
                s.Warning = s.aggiungiWarning(s.Warning, l_w.getWarningMemo(i));
                s.WarningNumb = s.aggiungiWarning(s.WarningNumb, l_w.getWarningNumb(i));
            }
            if (!l_w.isRecordSelezionabile(i)) l_selezionabile = false;
        }
        return l_selezionabile;
    }

    // =======================================================
    // ELENCO SOLUZIONI

    private void riempiTabella() {
        modelloSoluzioni.setRowCount(0);
        for (Soluzione s : l_VG.ElencoSoluzioni) {
            String l_cinghia;
            Object l_gole;
            String l_denti = "";
            if (s.tipoCinghie == l_VG.GC_TIPO_TRAPEZIO) {
                l_cinghia = Integer.toString(s.NGole) + " " + s.CodiceCinghia;
                l_gole = Integer.valueOf(s.NGole);
            } else if (s.tipoCinghie == l_VG.GC_TIPO_POLY) {
                l_cinghia = s.CodiceCinghia + "/" + Integer.toString(s.NGole);
                l_gole = Integer.valueOf(s.NGole);
            } else {
                l_cinghia = s.CodiceCinghia;
                l_gole = s.CodiceLarghezzaDentate;
                l_denti = Integer.toString(s.NDentiMaster) + " / " + Integer.toString(s.NDentiSlave);
            }
            modelloSoluzioni.addRow(new Object[] {Integer.valueOf(s.CodiceSoluzione), s.TipoCinghia, l_cinghia, l_gole,
                                                  Double.valueOf(s.DiametroMaster), Double.valueOf(s.DiametroSlave), l_denti,
                                                  Double.valueOf(s.Interasse), Double.valueOf(s.VelocitaSlave),
                                                  Double.valueOf(s.VelocitaPeriferica), Double.valueOf(s.PotenzaEffettivaTrasmessa),
                                                  Double.valueOf(s.FattoreServizio), s.Warning});
        }
        lblSoluzioni.setText(l_VG.UtilityTraduzioni.TraduciStringa("Soluzioni trovate:") + " " + l_VG.ElencoSoluzioni.size()
                             + "   " + l_VG.UtilityTraduzioni.TraduciStringa("escluse:") + " " + soluzioniEscluse);
    }

    private void tblSoluzioniSelezione() {
        int l_riga = tblSoluzioni.getSelectedRow();
        if (l_riga < 0) return;
        int l_codice = ((Integer) modelloSoluzioni.getValueAt(tblSoluzioni.convertRowIndexToModel(l_riga), 0)).intValue();
        l_VG.setSoluzioneCorrente(l_codice);
    }

    private void cmdStampaAction() {
        if (l_VG.SoluzioneCorrente == null) {
            l_VG.messageBox.showInformationBox(getTitle(), l_VG.UtilityTraduzioni.TraduciStringa("Selezionare una soluzione"));
            return;
        }
        if (StampaForm == null) {
            StampaForm = new frmStampa(l_VG);
            StampaForm.setLocationRelativeTo(null);
        }
        StampaForm.setTitle(l_VG.UtilityTraduzioni.TraduciTitolo("Stampa"));
        StampaForm.inizializeForm();
        StampaForm.setVisible(true);
    }

    private void chiudiForm() {
        setVisible(false);
        if (l_VG.drarozaFrame != null) {
            l_VG.drarozaFrame.setVisible(true);
        }
    }

    // =====================================================
    private void initComponents() {
        PannelloSfondo = new JLayeredPane();
        lblPotenza = new JLabel();
        txtPotenza = new jTextDouble();
        lblGiriMaster = new JLabel();
        txtGiriMaster = new jTextDouble();
        lblDiametroMaster = new JLabel();
        txtDiametroMaster = new jTextDouble();
        lblDiametroSlave = new JLabel();
        txtDiametroSlave = new jTextDouble();
        lblRapporto = new JLabel();
        txtRapporto = new jTextDouble();
        lblGiriSlave = new JLabel();
        txtGiriSlave = new jTextDouble();
        lblInterasse = new JLabel();
        txtInterasse = new jTextDouble();
        lblLunghezza = new JLabel();
        txtLunghezza = new jTextDouble();
        lblFattoreServizio = new JLabel();
        txtFattoreServizio = new jTextDouble();
        lblDentiMaster = new JLabel();
        txtDentiMaster = new jTextInteger();
        lblDentiSlave = new JLabel();
        txtDentiSlave = new jTextInteger();
        lblOpzionali = new JLabel();
        cmdCalcola = new JButton();
        cmdStampa = new JButton();
        cmdEsci = new JButton();
        lblSoluzioni = new JLabel();
        scrollSoluzioni = new JScrollPane();
        tblSoluzioni = new JTable();

        // la chiusura passa da chiudiForm, che mostra di nuovo la dialog principale
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

        PannelloSfondo.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));

        // prima colonna di dati
        aggiungiCampo(lblPotenza, "Potenza [kW]", txtPotenza, 20, 20);
        aggiungiCampo(lblGiriMaster, "Giri motrice [rpm]", txtGiriMaster, 20, 55);
        aggiungiCampo(lblFattoreServizio, "Fattore di servizio", txtFattoreServizio, 20, 90);
        aggiungiCampo(lblInterasse, "Interasse [mm]", txtInterasse, 20, 125);
        aggiungiCampo(lblRapporto, "Rapporto di trasmissione", txtRapporto, 20, 160);
        aggiungiCampo(lblGiriSlave, "Giri condotta [rpm]", txtGiriSlave, 20, 195);
        // seconda colonna di dati (facoltativi)
        aggiungiCampo(lblDiametroMaster, "Diametro puleggia motrice [mm]", txtDiametroMaster, 410, 20);
        aggiungiCampo(lblDiametroSlave, "Diametro puleggia condotta [mm]", txtDiametroSlave, 410, 55);
        aggiungiCampo(lblLunghezza, "Lunghezza cinghia [mm]", txtLunghezza, 410, 90);
        aggiungiCampo(lblDentiMaster, "N. denti puleggia motrice", txtDentiMaster, 410, 125);
        aggiungiCampo(lblDentiSlave, "N. denti puleggia condotta", txtDentiSlave, 410, 160);

        lblOpzionali.setFont(new java.awt.Font("Tahoma", 2, 14));
        lblOpzionali.setText("I campi vuoti sono scelti dal catalogo");
        PannelloSfondo.add(lblOpzionali, JLayeredPane.DEFAULT_LAYER);
        lblOpzionali.setBounds(410, 195, 400, 28);

        cmdCalcola.setFont(new java.awt.Font("Tahoma", 0, 18));
        cmdCalcola.setText("Calcola");
        cmdCalcola.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmdCalcolaActionPerformed(evt);
            }
        });
        PannelloSfondo.add(cmdCalcola, JLayeredPane.DEFAULT_LAYER);
        cmdCalcola.setBounds(840, 20, 220, 45);

        cmdStampa.setFont(new java.awt.Font("Tahoma", 0, 18));
        cmdStampa.setText("Stampa");
        cmdStampa.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmdStampaActionPerformed(evt);
            }
        });
        PannelloSfondo.add(cmdStampa, JLayeredPane.DEFAULT_LAYER);
        cmdStampa.setBounds(840, 80, 220, 45);

        cmdEsci.setFont(new java.awt.Font("Tahoma", 0, 18));
        cmdEsci.setText("Esci");
        cmdEsci.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                cmdEsciActionPerformed(evt);
            }
        });
        PannelloSfondo.add(cmdEsci, JLayeredPane.DEFAULT_LAYER);
        cmdEsci.setBounds(840, 140, 220, 45);

        lblSoluzioni.setFont(new java.awt.Font("Tahoma", 1, 14));
        lblSoluzioni.setHorizontalAlignment(SwingConstants.LEFT);
        PannelloSfondo.add(lblSoluzioni, JLayeredPane.DEFAULT_LAYER);
        lblSoluzioni.setBounds(20, 235, 600, 25);

        tblSoluzioni.setFont(new java.awt.Font("Tahoma", 0, 14));
        tblSoluzioni.setRowHeight(22);
        tblSoluzioni.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tblSoluzioni.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            @Override
            public void valueChanged(ListSelectionEvent evt) {
                tblSoluzioniValueChanged(evt);
            }
        });
        scrollSoluzioni.setViewportView(tblSoluzioni);
        PannelloSfondo.add(scrollSoluzioni, JLayeredPane.DEFAULT_LAYER);
        scrollSoluzioni.setBounds(20, 265, 1040, 390);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(PannelloSfondo, GroupLayout.PREFERRED_SIZE, 1080, GroupLayout.PREFERRED_SIZE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                     .addComponent(PannelloSfondo, GroupLayout.PREFERRED_SIZE, 675, GroupLayout.PREFERRED_SIZE)
        );
        pack();
    }

    // etichetta (270 px) e campo (100 px) su una riga del pannello
    private void aggiungiCampo(JLabel Etichetta, String Testo, javax.swing.JTextField Campo, int x, int y) {
        Etichetta.setFont(new java.awt.Font("Tahoma", 0, 16));
        Etichetta.setText(Testo);
        PannelloSfondo.add(Etichetta, JLayeredPane.DEFAULT_LAYER);
        Etichetta.setBounds(x, y, 270, 28);
        Campo.setFont(new java.awt.Font("Tahoma", 0, 16));
        PannelloSfondo.add(Campo, JLayeredPane.DEFAULT_LAYER);
        Campo.setBounds(x + 275, y, 100, 28);
    }

    private void cmdCalcolaActionPerformed(ActionEvent evt) {
        cmdCalcolaAction();
    }

    private void cmdStampaActionPerformed(ActionEvent evt) {
        cmdStampaAction();
    }

    private void cmdEsciActionPerformed(ActionEvent evt) {
        chiudiForm();
    }

    private void tblSoluzioniValueChanged(ListSelectionEvent evt) {
        tblSoluzioniSelezione();
    }

    //{{DECLARE_CONTROLS
    private JLayeredPane PannelloSfondo;
    private JLabel lblPotenza;
    private jTextDouble txtPotenza;
    private JLabel lblGiriMaster;
    private jTextDouble txtGiriMaster;
    private JLabel lblDiametroMaster;
    private jTextDouble txtDiametroMaster;
    private JLabel lblDiametroSlave;
    private jTextDouble txtDiametroSlave;
    private JLabel lblRapporto;
    private jTextDouble txtRapporto;
    private JLabel lblGiriSlave;
    private jTextDouble txtGiriSlave;
    private JLabel lblInterasse;
    private jTextDouble txtInterasse;
    private JLabel lblLunghezza;
    private jTextDouble txtLunghezza;
    private JLabel lblFattoreServizio;
    private jTextDouble txtFattoreServizio;
    private JLabel lblDentiMaster;
    private jTextInteger txtDentiMaster;
    private JLabel lblDentiSlave;
    private jTextInteger txtDentiSlave;
    private JLabel lblOpzionali;
    private JButton cmdCalcola;
    private JButton cmdStampa;
    private JButton cmdEsci;
    private JLabel lblSoluzioni;
    private JScrollPane scrollSoluzioni;
    private JTable tblSoluzioni;
    //}}
}
