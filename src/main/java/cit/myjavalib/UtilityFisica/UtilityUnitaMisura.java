package cit.myjavalib.UtilityFisica;

import java.util.ArrayList;

public class UtilityUnitaMisura {
    /**
     * Each group of constants is both the index value and the list position of its unit. The
     * initializer adds units in the same order as the constants, so the numbering of each group
     * must follow that insertion order.
     */
    public final int Watt=0;
    public final int kiloWatt=1;
    public final int Cavalli=2;
    public final int CavalliVapore=3;

    public final int metricubiora=0;
    public final int metricubisecondo=1;
    public final int litrisecondo=2;
    public final int piedicubiminuto=3;

    public final int Pascal=0;
    public final int kiloPascal=1;
    public final int mmacqua=2;
    public final int mmmercurio=3;
    public final int polliciacqua=4;
    public final int Bar=5;
    public final int milliBar=6;

    public final int gradiCelsius=0;
    public final int gradiFarenheit=1;
    public final int gradiKelvin=2;

    public final int metri=0;
    public final int millimetri=1;
    public final int piedi=2;
    public final int pollici=3;

    public ArrayList<UnitaMisura> ElencoUnitaMisuraPotenza=new ArrayList<>();
    public ArrayList<UnitaMisura> ElencoUnitaMisuraPortata=new ArrayList<>();
    public ArrayList<UnitaMisura> ElencoUnitaMisuraPressione=new ArrayList<>();
    public ArrayList<UnitaMisura> ElencoUnitaMisuraTemperatura=new ArrayList<>();
    public ArrayList<UnitaMisura> ElencoUnitaMisuraLunghezza=new ArrayList<>();

    // COSTRUTTORE ----------------------------------------------------------
    public UtilityUnitaMisura(){
         // The lists are filled once per instance. The lists are public and mutable, so each
         // instance keeps its own copy, and later additions affect only that instance.
         initUnitaMisura();
    }

    // INIT UNITA' DI MISURA ----------------------------------------------------------
    private void initUnitaMisura() {
        UnitaMisura um=null;

        // la prima unità di misura ha coefficiente di conversione pari a 1
        // tutte le altre devono essere convertibili in quella (moltiplicando il valore dell'unità di misura)

        // potenza
        um=new UnitaMisura();
        // The first unit of each list is the base unit and has factor 1.0. Multiplying by a unit's
        // factor gives the value in the base unit, and dividing by the factor converts back. For
        // example, 2.5 kW times 1000 gives 2500 W.
        um.index=Watt;
        um.descrizione="Watt";
        um.simbolo="[W]";
        um.fattoreConversione=1.0;
        um.nDecimaliStampa=0;
        ElencoUnitaMisuraPotenza.add(um);

        um=new UnitaMisura();
        um.index=kiloWatt;
        um.descrizione="kilo Watt";
        um.simbolo="[kW]";
        um.fattoreConversione=1000.0;
        um.nDecimaliStampa=3;
        ElencoUnitaMisuraPotenza.add(um);

        um=new UnitaMisura();
        um.index=Cavalli;
        um.descrizione="Cavalli";
        um.simbolo="[CV]";
        um.fattoreConversione=735.5;
        um.nDecimaliStampa=2;
        ElencoUnitaMisuraPotenza.add(um);

        um=new UnitaMisura();
        um.descrizione="Cavalli Vapore";
        um.index=CavalliVapore;
        um.simbolo="[HP]";
        um.fattoreConversione=745.7;
        um.nDecimaliStampa=2;
        ElencoUnitaMisuraPotenza.add(um);

        // portata
        um=new UnitaMisura();
        um.index=metricubiora;
        um.descrizione="Metri cubi all'ora";
        um.simbolo="<html>[m<sup>3</sup>/h]</html>";
        um.fattoreConversione=1.0;
        um.nDecimaliStampa=2;
        ElencoUnitaMisuraPortata.add(um);

        um=new UnitaMisura();
        um.index=metricubisecondo;
        um.descrizione="Metri cubi al secondo";
        um.simbolo="<html>[m<sup>3</sup>/s]</html>";
        // 3600 is the number of seconds in an hour, so 0.01 m³/s times 3600 gives 36 m³/h.
        um.fattoreConversione=60.0*60.0;
        um.nDecimaliStampa=3;
        ElencoUnitaMisuraPortata.add(um);

        um=new UnitaMisura();
        um.index=litrisecondo;
        um.descrizione="Litri al secondo";
        um.simbolo="[l/s]";
        // One litre per second is 3.6 m³/h, since 1 l/s times 3600 s is 3600 l, which is 3.6 m³.
        um.fattoreConversione=3.6;
        um.nDecimaliStampa=3;
        ElencoUnitaMisuraPortata.add(um);

        um=new UnitaMisura();
        um.index=piedicubiminuto;
        um.descrizione="Piedi cubi al minuto";
        um.simbolo="[cfm]";
        um.fattoreConversione=1.7;
        um.nDecimaliStampa=2;
        ElencoUnitaMisuraPortata.add(um);

        // pressione
        um=new UnitaMisura();
        um.index=Pascal;
        um.descrizione="Pascal";
        um.simbolo="[Pa]";
        um.fattoreConversione=1.0;
        um.nDecimaliStampa=0;
        ElencoUnitaMisuraPressione.add(um);

        um=new UnitaMisura();
        um.index=kiloPascal;
        um.descrizione="kilo Pascal";
        um.simbolo="[kPa]";
        um.fattoreConversione=1000.0;
        um.nDecimaliStampa=3;
        ElencoUnitaMisuraPressione.add(um);

        um=new UnitaMisura();
        um.index=mmacqua;
        um.descrizione="mm di acqua";
        um.simbolo="<html>[mmH<sub>2</sub>O]</html>";
        um.fattoreConversione=9.8066;
        um.nDecimaliStampa=1;
        ElencoUnitaMisuraPressione.add(um);

        um=new UnitaMisura();
        um.index=mmmercurio;
        um.descrizione="mm di mercurio";
        um.simbolo="[mmHg]";
        // This factor is 101325 / 760, so 760 mmHg times the factor gives 101325 Pa.
        um.fattoreConversione=133.32236842105263;
        um.nDecimaliStampa=2;
        ElencoUnitaMisuraPressione.add(um);

        um=new UnitaMisura();
        um.index=polliciacqua;
        um.descrizione="Pollici di acqua";
        um.simbolo="[inwg]";
        um.fattoreConversione=249.08763999999996;
        um.nDecimaliStampa=1;
        ElencoUnitaMisuraPressione.add(um);

        um=new UnitaMisura();
        um.index=Bar;
        um.descrizione="Bar";
        um.simbolo="[Bar]";
        um.fattoreConversione=100000.0;
        um.nDecimaliStampa=4;
        ElencoUnitaMisuraPressione.add(um);

        um=new UnitaMisura();
        um.index=milliBar;
        um.descrizione="milli Bar";
        um.simbolo="[mBar]";
        um.fattoreConversione=100.0;
        um.nDecimaliStampa=1;
        ElencoUnitaMisuraPressione.add(um);

        // temperatura
        um=new UnitaMisura();
        um.index=gradiCelsius;
        um.descrizione="Gradi Celsius";
        um.simbolo="[°C]";
        um.fattoreConversione=1.0;
        um.nDecimaliStampa=1;
        ElencoUnitaMisuraTemperatura.add(um);

        um=new UnitaMisura();
        um.index=gradiFarenheit;
        um.descrizione="Gradi Farenheit";
        um.simbolo="[°F]";
        // Fahrenheit and Kelvin carry a factor of 0.0 because temperature scales have an offset,
        // so a single factor cannot convert them. Convert temperatures with fromXXtoCelsius and
        // fromCelsiusToXX. If one of these entries is passed to a multiply or divide converter,
        // the result is 0, or infinity or NaN.
        um.fattoreConversione=0.0;
        um.nDecimaliStampa=1;
        ElencoUnitaMisuraTemperatura.add(um);

        um=new UnitaMisura();
        um.index=gradiKelvin;
        um.descrizione="Gradi Kelvin";
        um.simbolo="[°K]";
        um.fattoreConversione=0.0;
        um.nDecimaliStampa=1;
        ElencoUnitaMisuraTemperatura.add(um);

        // lunghezza
        um=new UnitaMisura();
        um.index=metri;
        um.descrizione="Metri";
        um.simbolo="[m]";
        um.fattoreConversione=1.0;
        um.nDecimaliStampa=3;
        ElencoUnitaMisuraLunghezza.add(um);

        um=new UnitaMisura();
        um.index=millimetri;
        um.descrizione="Millimetri";
        um.simbolo="[mm]";
        // Lengths use the metre as the base unit, so 1 m divided by 0.001 gives 1000 mm. Likewise
        // 12 inches times 0.0254 gives 0.3048 m, which is one foot.
        um.fattoreConversione=0.001;
        um.nDecimaliStampa=0;
        ElencoUnitaMisuraLunghezza.add(um);

        um=new UnitaMisura();
        um.index=piedi;
        um.descrizione="Piedi";
        um.simbolo="[ft]";
        um.fattoreConversione=0.3048;
        um.nDecimaliStampa=3;
        ElencoUnitaMisuraLunghezza.add(um);

        um=new UnitaMisura();
        um.index=pollici;
        um.descrizione="Pollici";
        um.simbolo="[inch]";
        um.fattoreConversione=0.0254;
        um.nDecimaliStampa=2;
        ElencoUnitaMisuraLunghezza.add(um);

    }

    // ADD UNITA' DI MISURA ----------------------------------------------------------
    public void addPotenzaUM(UnitaMisura um){
        // The index is set to the current size, so it always equals the unit's position in the
        // list. Any index already set on the unit is overwritten.
        um.index=ElencoUnitaMisuraPotenza.size();
        ElencoUnitaMisuraPotenza.add(um);
    }

    public void addPortataUM(UnitaMisura um){
        um.index=ElencoUnitaMisuraPortata.size();
        ElencoUnitaMisuraPortata.add(um);
    }

    public void addPressioneUM(UnitaMisura um){
        um.index=ElencoUnitaMisuraPressione.size();
        ElencoUnitaMisuraPressione.add(um);
    }

    public void addTemperaturaUM(UnitaMisura um){
        um.index=ElencoUnitaMisuraTemperatura.size();
        ElencoUnitaMisuraTemperatura.add(um);
    }

    public void addLunghezzaUM(UnitaMisura um){
        um.index=ElencoUnitaMisuraLunghezza.size();
        ElencoUnitaMisuraLunghezza.add(um);
    }

    // GET UNITA' DI MISURA ----------------------------------------------------------
    public UnitaMisura getUM(String simbolo){
        // dato il simbolo di un'unità di misura, la ricerca è fatta su portata, pressione, potenza e lunghezza
        for(int i=0; i<ElencoUnitaMisuraPortata.size(); i++){
            // The symbol match is exact, including brackets and any HTML markup, so "[kW]" matches
            // but "kW" does not. Temperature units are never searched. The lists are scanned in a
            // fixed order, so if a symbol appears in more than one list, the first list in that
            // order wins.
            if( ElencoUnitaMisuraPortata.get(i).simbolo.equals(simbolo) ){
                // trovato lo unita di misura, la ritorno
                return ElencoUnitaMisuraPortata.get(i);
            }
        }

        for(int i=0; i<ElencoUnitaMisuraPressione.size(); i++){
            if( ElencoUnitaMisuraPressione.get(i).simbolo.equals(simbolo) ){
                // trovato lo unita di misura, la ritorno
                return ElencoUnitaMisuraPressione.get(i);
            }
        }

        for(int i=0; i<ElencoUnitaMisuraPotenza.size(); i++){
            if( ElencoUnitaMisuraPotenza.get(i).simbolo.equals(simbolo) ){
                // trovato lo unita di misura, la ritorno
                return ElencoUnitaMisuraPotenza.get(i);
            }
        }

        for(int i=0; i<ElencoUnitaMisuraLunghezza.size(); i++){
            if( ElencoUnitaMisuraLunghezza.get(i).simbolo.equals(simbolo) ){
                // trovato lo unita di misura, la ritorno
                return ElencoUnitaMisuraLunghezza.get(i);
            }
        }

        // Null is returned when no list holds the symbol.
        return null;
    }

    public UnitaMisura getPortataUM(int index){
        // An out-of-range index falls back to the base unit instead of throwing, so a bad index
        // silently yields the first unit.
        if(index<0 || index>=ElencoUnitaMisuraPortata.size())
            index=0;

        return ElencoUnitaMisuraPortata.get(index);
    }

    public UnitaMisura getPressioneUM(int index){
        if(index<0 || index>=ElencoUnitaMisuraPressione.size())
            index=0;

        return ElencoUnitaMisuraPressione.get(index);
    }

    public UnitaMisura getPotenzaUM(int index){
        if(index<0 || index>=ElencoUnitaMisuraPotenza.size())
            index=0;

        return ElencoUnitaMisuraPotenza.get(index);
    }

    public UnitaMisura getLunghezzaUM(int index){
        if(index<0 || index>=ElencoUnitaMisuraLunghezza.size())
            index=0;

        return ElencoUnitaMisuraLunghezza.get(index);
    }

    public UnitaMisura getTemperaturaUM(int index){
        if(index<0 || index>=ElencoUnitaMisuraTemperatura.size())
            index=0;

        return ElencoUnitaMisuraTemperatura.get(index);
    }

    // CONVERT --------------------------------------------------------------------------------------------
    public double fromCelsiusToFarenheit(double Gradi){
        // For example, 100 °C gives 100 times 1.8 plus 32, which is 212 °F.
        return Gradi*1.8+32.0;
    }

    public double fromCelsiusToKelvin(double Gradi){
        // For example, 0 °C gives 273.15 K. No range check is made, so values below absolute zero
        // pass through unchanged.
        return Gradi+273.15;
    }

    public double fromFarenheitToCelsius(double Gradi){
        // This is the inverse of fromCelsiusToFarenheit, so 212 °F gives 100 °C.
        return (Gradi-32.0)/1.8;
    }

    public double fromKelvinToCelsius(double Gradi){
        return Gradi-273.15;
    }

    // FROM XX TO CELSIUS
    public double fromXXtoCelsius(int index, double Gradi){
        // The case labels compile because the index fields are final ints initialised with
        // constants. Removing the final modifier would break this switch.
        switch (index){
            case gradiCelsius:
                return Gradi;
            case gradiFarenheit:
                return fromFarenheitToCelsius(Gradi);
            case gradiKelvin:
                return fromKelvinToCelsius(Gradi);
            default:
                // An index outside 0..2 returns -1, and -1 is also a possible converted
                // temperature.
                return -1;
        }
    }

    // FROM CELSIUS to XX
    public double fromCelsiusToXX(int index, double Gradi){
        switch (index){
            case gradiCelsius:
                return Gradi;
            case gradiFarenheit:
                return fromCelsiusToFarenheit(Gradi);
            case gradiKelvin:
                return fromCelsiusToKelvin(Gradi);
            default:
                return -1;
        }
    }

    // FROM XX To m
    public double fromXXTom(double valore, UnitaMisura UM){
        // essendo il valore della prima UM pari a 1, converto
        // moltiplicando vaore per fattore di conversione
        return valore*UM.fattoreConversione;
    }

    // FROM m To XX
    public double frommToXX(double valore, UnitaMisura UM){
        // essendo il valore della prima UM pari a 1, converto
        // dividendo vaore per fattore di conversione
        return valore/UM.fattoreConversione;
    }

    // FROM XX To m3/h
    public double fromXXTom3h(double valore, UnitaMisura UM){
        // essendo il valore della prima UM pari a 1, converto
        // moltiplicando vaore per fattore di conversione
        return valore*UM.fattoreConversione;
    }

    // FROM m3h to XX
    public double fromm3hToXX(double valore, UnitaMisura UM){
        // essendo il valore della prima UM pari a 1, converto
        // dividendo vaore per fattore di conversione
        return valore/UM.fattoreConversione;
    }

    // FROM XX To Pa
    public double fromXXToPa(double valore, UnitaMisura UM){
        // essendo il valore della prima UM pari a 1, converto
        // moltiplicando vaore per fattore di conversione
        return valore*UM.fattoreConversione;
    }

    // FROM Pa to XX
    public double fromPaToXX(double valore, UnitaMisura UM){
        // essendo il valore della prima UM pari a 1, converto
        // dividendo vaore per fattore di conversione
        return valore/UM.fattoreConversione;
    }

    // FROM XX To W
    public double fromXXToW(double valore, UnitaMisura UM){
        // essendo il valore della prima UM pari a 1, converto
        // moltiplicando vaore per fattore di conversione
        return valore*UM.fattoreConversione;
    }

    // FROM W to XX
    public double fromWToXX(double valore, UnitaMisura UM){
        // essendo il valore della prima UM pari a 1, converto
        // dividendo vaore per fattore di conversione
        return valore/UM.fattoreConversione;
    }
}
