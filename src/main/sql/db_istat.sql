-- ISTAT look-up database of cit.myistat.UtilityIstat: built by the Maven build into
-- /cit/myistat/resources/db_istat.h2.db (H2 1.4.200 page store).
-- A small true sample: three regions, four of their provinces and some of their municipalities,
-- with the ISTAT codes, postcodes (CAP), coordinates and heights of the ISTAT/Poste Italiane lists.
DROP ALL OBJECTS;

CREATE TABLE istat_regioni (
    id_regione INT PRIMARY KEY,
    denominazione VARCHAR(64)
);

CREATE TABLE istat_province (
    id_regione INT,
    id_provincia INT PRIMARY KEY,
    denominazione VARCHAR(64),
    sigla_automobilistica VARCHAR(2)
);

CREATE TABLE istat_comuni (
    id_regione INT,
    id_provincia INT,
    id_comune INT,
    codice_istat VARCHAR(6) PRIMARY KEY,
    cap VARCHAR(5),
    capfrom VARCHAR(5),
    capto VARCHAR(5),
    denominazione VARCHAR(64),
    latitudine_nord_gradi INT,
    latitudine_nord_primi INT,
    latitudine_nord_secondi INT,
    longitudine_est_gradi INT,
    longitudine_est_primi INT,
    longitudine_est_secondi INT,
    altezza_msl INT
);

INSERT INTO istat_regioni VALUES (1, 'Piemonte'), (3, 'Lombardia'), (12, 'Lazio');

INSERT INTO istat_province VALUES
    (1, 1, 'Torino', 'TO'),
    (3, 15, 'Milano', 'MI'),
    (3, 16, 'Bergamo', 'BG'),
    (12, 58, 'Roma', 'RM');

INSERT INTO istat_comuni VALUES
    (1, 1, 272, '001272', '10100', '10121', '10156', 'Torino', 45, 4, 0, 7, 42, 0, 239),
    (1, 1, 125, '001125', '10015', '10015', '10015', 'Ivrea', 45, 28, 0, 7, 52, 0, 253),
    (1, 1, 191, '001191', '10064', '10064', '10064', 'Pinerolo', 44, 53, 0, 7, 20, 0, 376),
    (3, 15, 146, '015146', '20100', '20121', '20162', 'Milano', 45, 28, 0, 9, 11, 0, 122),
    (3, 15, 209, '015209', '20099', '20099', '20099', 'Sesto San Giovanni', 45, 32, 0, 9, 14, 0, 140),
    (3, 16, 24, '016024', '24100', '24121', '24129', 'Bergamo', 45, 42, 0, 9, 40, 0, 249),
    (12, 58, 91, '058091', '00100', '00118', '00199', 'Roma', 41, 54, 0, 12, 29, 0, 20),
    (12, 58, 120, '058120', '00054', '00054', '00054', 'Fiumicino', 41, 46, 0, 12, 14, 0, 2);
