-- Translations of PI BELT (DrarozaTraduzioniStringhe), built into DrarozaTraduzioniStringhe.h2.db
-- by the pom's exec step (org.h2.tools.RunScript, H2 1.4.200, MV_STORE=FALSE, user sa, no password).
-- Lingua1: the Italian text passed to TraduciStringa/TraduciTitolo (UtilityTraduzioni looks it up
-- by exact match), Lingua2: English (language 2 of Lingue).
DROP ALL OBJECTS;

CREATE TABLE TraduzioniStringhe(Lingua1 VARCHAR, Lingua2 VARCHAR);

-- Texts of the forms and of the licence dialog
INSERT INTO TraduzioniStringhe VALUES('File', 'File');
INSERT INTO TraduzioniStringhe VALUES('Esci', 'Exit');
INSERT INTO TraduzioniStringhe VALUES('Opzioni', 'Options');
INSERT INTO TraduzioniStringhe VALUES('Scelta Lingua', 'Language');
INSERT INTO TraduzioniStringhe VALUES('Esegui', 'Run');
INSERT INTO TraduzioniStringhe VALUES('Calcolo Cinghie a Nervature POLY', 'Poly-V Ribbed Belt Calculation');
INSERT INTO TraduzioniStringhe VALUES('Calcolo Cinghie Trapeziodali', 'V-Belt Calculation');
INSERT INTO TraduzioniStringhe VALUES('Calcolo Cinghie Dentate', 'Timing Belt Calculation');
INSERT INTO TraduzioniStringhe VALUES('?', '?');
INSERT INTO TraduzioniStringhe VALUES('About...', 'About...');
INSERT INTO TraduzioniStringhe VALUES('Calcolo Lunghezza Cinghie', 'Belt Length Calculation');
INSERT INTO TraduzioniStringhe VALUES('PROGRAMMA DI CALCOLO PIBELT OP41', 'PIBELT OP41 CALCULATION PROGRAM');
INSERT INTO TraduzioniStringhe VALUES('Opzioni/Preferenze', 'Options/Preferences');
INSERT INTO TraduzioniStringhe VALUES('Crea File Excel', 'Create Excel File');
INSERT INTO TraduzioniStringhe VALUES('Visualizza File Excel', 'View Excel File');
INSERT INTO TraduzioniStringhe VALUES('n° progressivo calcoli:', 'Calculation no.:');
INSERT INTO TraduzioniStringhe VALUES('Cliente:', 'Customer:');
INSERT INTO TraduzioniStringhe VALUES('Salva', 'Save');
INSERT INTO TraduzioniStringhe VALUES('denti', 'teeth');
INSERT INTO TraduzioniStringhe VALUES('Errore in compilazione File', 'Error while writing the file');
INSERT INTO TraduzioniStringhe VALUES('Creato il File', 'File created');
INSERT INTO TraduzioniStringhe VALUES('OK', 'OK');
INSERT INTO TraduzioniStringhe VALUES('Per utilizzare questa lingua e''', 'To use this language it is');
INSERT INTO TraduzioniStringhe VALUES('necessario avere a disposizione sulla', 'necessary to have on this');
INSERT INTO TraduzioniStringhe VALUES('macchina il font ''Arial Unicode MS''', 'computer the font ''Arial Unicode MS''');
INSERT INTO TraduzioniStringhe VALUES('Confermi', 'Confirm');
INSERT INTO TraduzioniStringhe VALUES('Impedisci scelta Y Puleggia 2', 'Prevent choosing Y for pulley 2');
INSERT INTO TraduzioniStringhe VALUES('Annulla', 'Cancel');
INSERT INTO TraduzioniStringhe VALUES('Ultimo riferimento stampato:', 'Last printed reference:');
INSERT INTO TraduzioniStringhe VALUES('Abilita segnalazione di:', 'Enable warning for:');
INSERT INTO TraduzioniStringhe VALUES('Escludi dalle selezioni:', 'Exclude from the selections:');
INSERT INTO TraduzioniStringhe VALUES('Chiudi', 'Close');
INSERT INTO TraduzioniStringhe VALUES('Versione Prodotto:', 'Product version:');
INSERT INTO TraduzioniStringhe VALUES('Versione Dati:', 'Data version:');
INSERT INTO TraduzioniStringhe VALUES('Produttore:', 'Manufacturer:');
INSERT INTO TraduzioniStringhe VALUES('Homepage:', 'Homepage:');
INSERT INTO TraduzioniStringhe VALUES('Calcola', 'Calculate');
INSERT INTO TraduzioniStringhe VALUES('Diametro puleggia A [mm]', 'Pulley A diameter [mm]');
INSERT INTO TraduzioniStringhe VALUES('Diametro puleggia B [mm]', 'Pulley B diameter [mm]');
INSERT INTO TraduzioniStringhe VALUES('Interasse [mm]', 'Centre distance [mm]');
INSERT INTO TraduzioniStringhe VALUES('Angolo contatto [gradi]', 'Contact angle [degrees]');
INSERT INTO TraduzioniStringhe VALUES('Lunghezza cinghia [mm]', 'Belt length [mm]');
INSERT INTO TraduzioniStringhe VALUES('Interasse', 'Centre distance');
INSERT INTO TraduzioniStringhe VALUES('Impostazione Chiave Programma', 'Program Key Setup');
INSERT INTO TraduzioniStringhe VALUES('da copiare nella directory', 'to be copied into the directory');
INSERT INTO TraduzioniStringhe VALUES('provvederà a consegnarvi il file', 'will send you the file');
INSERT INTO TraduzioniStringhe VALUES('il seguente codice', 'the following code');
INSERT INTO TraduzioniStringhe VALUES('Riprova', 'Retry');
INSERT INTO TraduzioniStringhe VALUES('Attenzione: chiave errata, scaduta o mancante.', 'Warning: key wrong, expired or missing.');
INSERT INTO TraduzioniStringhe VALUES('Per ottenere una chiave valida comunicare a', 'To obtain a valid key send to');
INSERT INTO TraduzioniStringhe VALUES('Premere quindi il tasto "Riprova"', 'Then press the "Retry" button');
INSERT INTO TraduzioniStringhe VALUES('(attenzione: maiuscole, minuscole, spazi e caratteri speciali SONO indispensabili)', '(note: capitals, lower case, spaces and special characters ARE required)');
INSERT INTO TraduzioniStringhe VALUES('Copia nella Clipboard', 'Copy to Clipboard');
INSERT INTO TraduzioniStringhe VALUES('Invia e-mail', 'Send e-mail');
INSERT INTO TraduzioniStringhe VALUES('Invio e-mail', 'Sending e-mail');
INSERT INTO TraduzioniStringhe VALUES('Server posta in uscita (SMTP):', 'Outgoing mail server (SMTP):');
INSERT INTO TraduzioniStringhe VALUES('Esempio: mail.libero.it', 'Example: mail.libero.it');
INSERT INTO TraduzioniStringhe VALUES('e-mail mittente:', 'Sender e-mail:');
INSERT INTO TraduzioniStringhe VALUES('Esempio: nome.cognome@libero.it', 'Example: name.surname@libero.it');
INSERT INTO TraduzioniStringhe VALUES('e-mail destinatario:', 'Recipient e-mail:');
INSERT INTO TraduzioniStringhe VALUES('Oggetto:', 'Subject:');
INSERT INTO TraduzioniStringhe VALUES('Testo protetto:', 'Protected text:');
INSERT INTO TraduzioniStringhe VALUES('Testo:', 'Text:');
INSERT INTO TraduzioniStringhe VALUES('Invia', 'Send');
INSERT INTO TraduzioniStringhe VALUES('e-mail inviata correttamente', 'e-mail sent');
INSERT INTO TraduzioniStringhe VALUES('Errore invio e-mail', 'Error sending the e-mail');
-- Warnings (WarningMemo), shown by frmOpzioni
INSERT INTO TraduzioniStringhe VALUES('Pulegge non standard', 'Non-standard pulleys');
INSERT INTO TraduzioniStringhe VALUES('Puleggia master non standard', 'Non-standard master pulley');
INSERT INTO TraduzioniStringhe VALUES('Puleggia slave non standard', 'Non-standard slave pulley');
INSERT INTO TraduzioniStringhe VALUES('Puleggia con diametro minore minimo consigliato', 'Pulley diameter below the recommended minimum');
INSERT INTO TraduzioniStringhe VALUES('Velocità cinghia maggiore consigliata', 'Belt speed above the recommended one');
INSERT INTO TraduzioniStringhe VALUES('Interasse fuori dai limiti consigliati', 'Centre distance outside the recommended limits');
INSERT INTO TraduzioniStringhe VALUES('Diametro pulegge fuori tolleranza', 'Pulley diameters out of tolerance');
INSERT INTO TraduzioniStringhe VALUES('Velocità pulegge fuori tolleranza', 'Pulley speeds out of tolerance');
INSERT INTO TraduzioniStringhe VALUES('Puleggia minore ingrana meno di 6 denti', 'Smaller pulley meshes fewer than 6 teeth');
INSERT INTO TraduzioniStringhe VALUES('Interasse fuori tolleranza', 'Centre distance out of tolerance');
INSERT INTO TraduzioniStringhe VALUES('Lunghezza cinghia fuori tolleranza', 'Belt length out of tolerance');
INSERT INTO TraduzioniStringhe VALUES('Fattore servizione minore di 1', 'Service factor below 1');
INSERT INTO TraduzioniStringhe VALUES('Velocità periferica puleggia maggiore 33 m/s', 'Pulley peripheral speed above 33 m/s');
INSERT INTO TraduzioniStringhe VALUES('Fatal: numero dentate richieste maggiore da 1', 'Fatal: more than 1 timing belt required');
INSERT INTO TraduzioniStringhe VALUES('Fatal: puleggia master non prevista a catalogo', 'Fatal: master pulley not in the catalogue');
INSERT INTO TraduzioniStringhe VALUES('Fatal: puleggia slave non prevista a catalogo', 'Fatal: slave pulley not in the catalogue');
INSERT INTO TraduzioniStringhe VALUES('Fatal: fattore di servizio eccessivo', 'Fatal: service factor too high');
-- Language names (Lingue.Descrizione), shown by frmLingua
INSERT INTO TraduzioniStringhe VALUES('Italiano', 'Italian');
INSERT INTO TraduzioniStringhe VALUES('Inglese', 'English');
