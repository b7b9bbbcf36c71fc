-- Tables, stored procedures and seed data of lannoren (MariaDB / MySQL).
-- Loading it drops and creates everything again. A row is deleted when tmstmpBaja is set.

DROP TABLE IF EXISTS navegacio, menus, usuaris, perfils, incidencies, tipusincidencies, festius, tipusfestius,
  calendarislaborals, historial, tipustorns, tipuscalendaris, responsables, empleats, identificatius, conceptes;

CREATE TABLE perfils (
  idPerfil INT AUTO_INCREMENT PRIMARY KEY, descripcio VARCHAR(50) NOT NULL);

CREATE TABLE menus (
  idMenu INT AUTO_INCREMENT PRIMARY KEY, nivell INT NOT NULL, nom VARCHAR(50) NOT NULL, target VARCHAR(20) UNIQUE, tmstmpBaja DATETIME);

CREATE TABLE navegacio (
  idNavegacio INT AUTO_INCREMENT PRIMARY KEY, perfil INT NOT NULL, menu INT NOT NULL, UNIQUE (perfil, menu), tmstmpBaja DATETIME);

CREATE TABLE identificatius (
  idIdentificatiu INT AUTO_INCREMENT PRIMARY KEY, descripcio VARCHAR(50) NOT NULL,
  usuariAlta VARCHAR(20), tmstmpAlta DATETIME, usuariModi VARCHAR(20), tmstmpModi DATETIME, usuariBaja VARCHAR(20), tmstmpBaja DATETIME);

CREATE TABLE empleats (
  idEmpleat INT AUTO_INCREMENT PRIMARY KEY, nom VARCHAR(50), pCognom VARCHAR(50), sCognom VARCHAR(50),
  tIdentificacio INT, nIdentificacio VARCHAR(20), telefon VARCHAR(20), correu VARCHAR(100),
  dataNaixament DATE, dataIncorporacio DATE, dataBaixa DATE,
  usuariAlta VARCHAR(20), tmstmpAlta DATETIME, usuariModi VARCHAR(20), tmstmpModi DATETIME, usuariBaja VARCHAR(20), tmstmpBaja DATETIME);

CREATE TABLE usuaris (
  usuari VARCHAR(20) PRIMARY KEY, claudPas VARCHAR(50) NOT NULL, empleat INT, perfil INT,
  usuariAlta VARCHAR(20), tmstmpAlta DATETIME, usuariModi VARCHAR(20), tmstmpModi DATETIME, usuariBaja VARCHAR(20), tmstmpBaja DATETIME);

CREATE TABLE responsables (
  idEmpleat INT NOT NULL, idResponsable INT NOT NULL, dataInici DATE NOT NULL, dataFi DATE,
  PRIMARY KEY (idEmpleat, idResponsable, dataInici),
  usuariAlta VARCHAR(20), tmstmpAlta DATETIME, usuariModi VARCHAR(20), tmstmpModi DATETIME, usuariBaja VARCHAR(20), tmstmpBaja DATETIME);

CREATE TABLE conceptes (
  idConcepte INT AUTO_INCREMENT PRIMARY KEY, nom VARCHAR(50),
  usuariAlta VARCHAR(20), tmstmpAlta DATETIME, usuariModi VARCHAR(20), tmstmpModi DATETIME, usuariBaja VARCHAR(20), tmstmpBaja DATETIME);

CREATE TABLE tipuscalendaris (
  idTCalendari INT AUTO_INCREMENT PRIMARY KEY, descripcio VARCHAR(50),
  usuariAlta VARCHAR(20), tmstmpAlta DATETIME, usuariModi VARCHAR(20), tmstmpModi DATETIME, usuariBaja VARCHAR(20), tmstmpBaja DATETIME);

CREATE TABLE tipustorns (
  idTTorn INT AUTO_INCREMENT PRIMARY KEY, descripcio VARCHAR(50), color VARCHAR(7), horaInici TIME, horaFi TIME,
  usuariAlta VARCHAR(20), tmstmpAlta DATETIME, usuariModi VARCHAR(20), tmstmpModi DATETIME, usuariBaja VARCHAR(20), tmstmpBaja DATETIME);

CREATE TABLE tipusincidencies (
  idTIncidencia INT AUTO_INCREMENT PRIMARY KEY, descripcio VARCHAR(50), dia BOOLEAN,
  usuariAlta VARCHAR(20), tmstmpAlta DATETIME, usuariModi VARCHAR(20), tmstmpModi DATETIME, usuariBaja VARCHAR(20), tmstmpBaja DATETIME);

CREATE TABLE tipusfestius (
  idTFestiu INT AUTO_INCREMENT PRIMARY KEY, descripcio VARCHAR(50), color VARCHAR(7),
  usuariAlta VARCHAR(20), tmstmpAlta DATETIME, usuariModi VARCHAR(20), tmstmpModi DATETIME, usuariBaja VARCHAR(20), tmstmpBaja DATETIME);

CREATE TABLE historial (
  idEmpleat INT NOT NULL, idCalendari INT NOT NULL, dataInici DATE NOT NULL, dataFi DATE,
  PRIMARY KEY (idEmpleat, idCalendari, dataInici),
  usuariAlta VARCHAR(20), tmstmpAlta DATETIME, usuariModi VARCHAR(20), tmstmpModi DATETIME, usuariBaja VARCHAR(20), tmstmpBaja DATETIME);

CREATE TABLE calendarislaborals (
  idCalendari INT NOT NULL, dataInici DATE NOT NULL, dataFi DATE, tipusTorn INT,
  PRIMARY KEY (idCalendari, dataInici),
  usuariAlta VARCHAR(20), tmstmpAlta DATETIME, usuariModi VARCHAR(20), tmstmpModi DATETIME, usuariBaja VARCHAR(20), tmstmpBaja DATETIME);

CREATE TABLE festius (
  dataInici DATE PRIMARY KEY, dataFi DATE, tFestiu INT,
  usuariAlta VARCHAR(20), tmstmpAlta DATETIME, usuariModi VARCHAR(20), tmstmpModi DATETIME, usuariBaja VARCHAR(20), tmstmpBaja DATETIME);

CREATE TABLE incidencies (
  idEmpleat INT NOT NULL, dataInici DATE NOT NULL, horaInici TIME NOT NULL, dataFi DATE, horaFi TIME, tipusIncidencia INT,
  PRIMARY KEY (idEmpleat, dataInici, horaInici),
  usuariAlta VARCHAR(20), tmstmpAlta DATETIME, usuariModi VARCHAR(20), tmstmpModi DATETIME, usuariBaja VARCHAR(20), tmstmpBaja DATETIME);

-- Login, menu and users --------------------------------------------------------------------------

DROP PROCEDURE IF EXISTS AutenticacioGet;
CREATE PROCEDURE AutenticacioGet(IN p_usuari VARCHAR(20), IN p_accio VARCHAR(20))
  SELECT n.* FROM navegacio n JOIN usuaris u ON u.perfil = n.perfil JOIN menus m ON m.idMenu = n.menu
  WHERE u.usuari = p_usuari AND m.target = p_accio AND n.tmstmpBaja IS NULL AND m.tmstmpBaja IS NULL AND u.tmstmpBaja IS NULL;

DROP PROCEDURE IF EXISTS NavegacioGet;
CREATE PROCEDURE NavegacioGet(IN p_idPerfil INT)
  SELECT m.* FROM menus m JOIN navegacio n ON n.menu = m.idMenu
  WHERE n.perfil = p_idPerfil AND n.tmstmpBaja IS NULL AND m.tmstmpBaja IS NULL ORDER BY m.idMenu;

DROP PROCEDURE IF EXISTS UsuarisList;
CREATE PROCEDURE UsuarisList(IN p_idEmpConn INT)
  SELECT u.* FROM usuaris u
  WHERE u.empleat IS NOT NULL AND u.perfil IS NOT NULL AND u.tmstmpBaja IS NULL
    AND (u.empleat = p_idEmpConn OR u.empleat IN (SELECT r.idEmpleat FROM responsables r WHERE r.idResponsable = p_idEmpConn
         AND r.tmstmpBaja IS NULL AND (r.dataFi IS NULL OR r.dataFi >= CURDATE())))
  ORDER BY u.usuari;

-- Type tables ------------------------------------------------------------------------------------

DROP PROCEDURE IF EXISTS ConceptesList;
CREATE PROCEDURE ConceptesList() SELECT * FROM conceptes WHERE tmstmpBaja IS NULL ORDER BY idConcepte;

DROP PROCEDURE IF EXISTS TipuscalendarisList;
CREATE PROCEDURE TipuscalendarisList() SELECT * FROM tipuscalendaris WHERE tmstmpBaja IS NULL ORDER BY idTCalendari;

DROP PROCEDURE IF EXISTS TipustornsList;
CREATE PROCEDURE TipustornsList() SELECT * FROM tipustorns WHERE tmstmpBaja IS NULL ORDER BY idTTorn;

DROP PROCEDURE IF EXISTS TipusincidenciesList;
CREATE PROCEDURE TipusincidenciesList() SELECT * FROM tipusincidencies WHERE tmstmpBaja IS NULL ORDER BY idTIncidencia;

DROP PROCEDURE IF EXISTS TipusfestiusList;
CREATE PROCEDURE TipusfestiusList() SELECT * FROM tipusfestius WHERE tmstmpBaja IS NULL ORDER BY idTFestiu;

DROP PROCEDURE IF EXISTS IdentificatiusList;
CREATE PROCEDURE IdentificatiusList() SELECT * FROM identificatius WHERE tmstmpBaja IS NULL ORDER BY idIdentificatiu;

-- Employees, managers and assigned calendars -----------------------------------------------------

DROP PROCEDURE IF EXISTS EmpleatsGet;
CREATE PROCEDURE EmpleatsGet(IN p_dni VARCHAR(20))
  SELECT COUNT(*) FROM empleats WHERE nIdentificacio = p_dni AND tmstmpBaja IS NULL;

DROP PROCEDURE IF EXISTS EmpleatsList;
CREATE PROCEDURE EmpleatsList(IN p_idEmpConn INT)
  SELECT e.* FROM empleats e
  WHERE e.tmstmpBaja IS NULL AND e.idEmpleat IN (SELECT r.idEmpleat FROM responsables r WHERE r.idResponsable = p_idEmpConn
        AND r.tmstmpBaja IS NULL AND (r.dataFi IS NULL OR r.dataFi >= CURDATE()))
  ORDER BY e.idEmpleat;

DROP PROCEDURE IF EXISTS EmpleatsAll;
CREATE PROCEDURE EmpleatsAll() SELECT * FROM empleats WHERE tmstmpBaja IS NULL ORDER BY idEmpleat;

-- Employees that can be chosen as managers: those still working who have a user to log in with.
DROP PROCEDURE IF EXISTS ResponsablesEmpList;
CREATE PROCEDURE ResponsablesEmpList()
  SELECT e.* FROM empleats e
  WHERE e.tmstmpBaja IS NULL AND e.dataBaixa IS NULL
    AND EXISTS (SELECT 1 FROM usuaris u WHERE u.empleat = e.idEmpleat AND u.tmstmpBaja IS NULL)
  ORDER BY e.idEmpleat;

DROP PROCEDURE IF EXISTS ResponsablesList;
CREATE PROCEDURE ResponsablesList(IN p_idemp INT)
  SELECT * FROM responsables WHERE idEmpleat = p_idemp AND tmstmpBaja IS NULL ORDER BY dataInici;

DROP PROCEDURE IF EXISTS ResponsablesUlt;
CREATE PROCEDURE ResponsablesUlt(IN p_idemp INT)
  SELECT * FROM responsables WHERE idEmpleat = p_idemp AND tmstmpBaja IS NULL ORDER BY dataInici DESC LIMIT 1;

DROP PROCEDURE IF EXISTS HistorialGet;
CREATE PROCEDURE HistorialGet(IN p_idemp INT, IN p_dataI DATE, IN p_dataF DATE)
  SELECT COUNT(*) FROM historial WHERE idEmpleat = p_idemp AND tmstmpBaja IS NULL
    AND dataInici <= IFNULL(p_dataF, '9999-12-31') AND IFNULL(dataFi, '9999-12-31') >= p_dataI;

DROP PROCEDURE IF EXISTS HistorialList;
CREATE PROCEDURE HistorialList(IN p_idemp INT)
  SELECT * FROM historial WHERE idEmpleat = p_idemp AND tmstmpBaja IS NULL ORDER BY dataInici;

DROP PROCEDURE IF EXISTS HistorialAny;
CREATE PROCEDURE HistorialAny(IN p_idemp INT, IN p_any INT)
  SELECT * FROM historial WHERE idEmpleat = p_idemp AND tmstmpBaja IS NULL
    AND YEAR(dataInici) <= p_any AND (dataFi IS NULL OR YEAR(dataFi) >= p_any)
  ORDER BY dataInici;

DROP PROCEDURE IF EXISTS HistorialView;
CREATE PROCEDURE HistorialView(IN p_idemp INT, IN p_idcal INT, IN p_dia DATE)
  SELECT * FROM historial WHERE idEmpleat = p_idemp AND idCalendari = p_idcal AND tmstmpBaja IS NULL
    AND dataInici <= p_dia AND (dataFi IS NULL OR dataFi >= p_dia);

DROP PROCEDURE IF EXISTS HistorialTorns;
CREATE PROCEDURE HistorialTorns(IN p_idcal INT, IN p_dataI DATE, IN p_dataF DATE)
  SELECT * FROM calendarislaborals WHERE idCalendari = p_idcal AND tmstmpBaja IS NULL
    AND dataInici <= IFNULL(p_dataF, '9999-12-31') AND IFNULL(dataFi, '9999-12-31') >= p_dataI
  ORDER BY dataInici;

-- Work calendars and holidays --------------------------------------------------------------------

DROP PROCEDURE IF EXISTS CalendarisView;
CREATE PROCEDURE CalendarisView(IN p_idcal INT, IN p_dia DATE)
  SELECT * FROM calendarislaborals WHERE idCalendari = p_idcal AND tmstmpBaja IS NULL
    AND dataInici <= p_dia AND IFNULL(dataFi, '9999-12-31') >= p_dia;

DROP PROCEDURE IF EXISTS CalendarisGet;
CREATE PROCEDURE CalendarisGet(IN p_idcal INT, IN p_dataI DATE, IN p_dataF DATE)
  SELECT COUNT(*) FROM calendarislaborals WHERE idCalendari = p_idcal AND tmstmpBaja IS NULL
    AND dataInici <= IFNULL(p_dataF, '9999-12-31') AND IFNULL(dataFi, '9999-12-31') >= p_dataI;

DROP PROCEDURE IF EXISTS CalendarisList;
CREATE PROCEDURE CalendarisList(IN p_idcal INT, IN p_any INT)
  SELECT * FROM calendarislaborals WHERE idCalendari = p_idcal AND tmstmpBaja IS NULL
    AND YEAR(dataInici) <= p_any AND (dataFi IS NULL OR YEAR(dataFi) >= p_any)
  ORDER BY dataInici;

-- Counts deleted rows too: generating a year inserts its keys, which a deleted row still holds.
DROP PROCEDURE IF EXISTS CalendarisCheck;
CREATE PROCEDURE CalendarisCheck(IN p_idcal INT, IN p_any INT)
  SELECT COUNT(*) FROM calendarislaborals WHERE idCalendari = p_idcal
    AND YEAR(dataInici) <= p_any AND (dataFi IS NULL OR YEAR(dataFi) >= p_any);

DROP PROCEDURE IF EXISTS FestiusView;
CREATE PROCEDURE FestiusView(IN p_dia DATE)
  SELECT * FROM festius WHERE tmstmpBaja IS NULL AND dataInici <= p_dia AND IFNULL(dataFi, dataInici) >= p_dia;

DROP PROCEDURE IF EXISTS FestiusGet;
CREATE PROCEDURE FestiusGet(IN p_dataI DATE, IN p_dataF DATE)
  SELECT COUNT(*) FROM festius WHERE tmstmpBaja IS NULL
    AND dataInici <= IFNULL(p_dataF, p_dataI) AND IFNULL(dataFi, dataInici) >= p_dataI;

DROP PROCEDURE IF EXISTS FestiusList;
CREATE PROCEDURE FestiusList(IN p_any INT)
  SELECT * FROM festius WHERE tmstmpBaja IS NULL
    AND YEAR(dataInici) <= p_any AND YEAR(IFNULL(dataFi, dataInici)) >= p_any
  ORDER BY dataInici;

-- Incidents --------------------------------------------------------------------------------------

DROP PROCEDURE IF EXISTS IncidenciaGet;
CREATE PROCEDURE IncidenciaGet(IN p_idemp INT, IN p_dataI DATE, IN p_dataF DATE)
  SELECT COUNT(*) FROM incidencies WHERE idEmpleat = p_idemp AND tmstmpBaja IS NULL
    AND dataInici <= IFNULL(p_dataF, p_dataI) AND IFNULL(dataFi, dataInici) >= p_dataI;

DROP PROCEDURE IF EXISTS IncidenciaList;
CREATE PROCEDURE IncidenciaList(IN p_idemp INT)
  SELECT * FROM incidencies WHERE idEmpleat = p_idemp AND tmstmpBaja IS NULL ORDER BY dataInici, horaInici;

DROP PROCEDURE IF EXISTS IncidenciaView;
CREATE PROCEDURE IncidenciaView(IN p_idemp INT, IN p_dia DATE)
  SELECT * FROM incidencies WHERE idEmpleat = p_idemp AND tmstmpBaja IS NULL
    AND dataInici <= p_dia AND IFNULL(dataFi, dataInici) >= p_dia
  ORDER BY dataInici, horaInici;

DROP PROCEDURE IF EXISTS IncidenciesAny;
CREATE PROCEDURE IncidenciesAny(IN p_idemp INT, IN p_any INT)
  SELECT * FROM incidencies WHERE idEmpleat = p_idemp AND tmstmpBaja IS NULL
    AND YEAR(dataInici) <= p_any AND YEAR(IFNULL(dataFi, dataInici)) >= p_any
  ORDER BY dataInici, horaInici;

-- Seed data --------------------------------------------------------------------------------------

INSERT INTO perfils (idPerfil, descripcio) VALUES (1, 'Administrador'), (2, 'Empleat');

INSERT INTO identificatius (idIdentificatiu, descripcio, usuariAlta, tmstmpAlta) VALUES
  (1, 'DNI', 'admin', NOW()), (2, 'NIE', 'admin', NOW()), (3, 'Passaport', 'admin', NOW());

INSERT INTO empleats (idEmpleat, nom, pCognom, sCognom, tIdentificacio, nIdentificacio, telefon, correu, dataNaixament, dataIncorporacio, usuariAlta, tmstmpAlta) VALUES
  (1, 'Anna', 'Puig', 'Soler', 1, '11111111H', '930000001', 'anna.puig@lannoren.cat', '1970-03-15', '2000-01-10', 'admin', NOW()),
  (2, 'Jordi', 'Vila', 'Mas', 1, '22222222J', '930000002', 'jordi.vila@lannoren.cat', '1985-07-02', '2010-09-01', 'admin', NOW());

INSERT INTO responsables (idEmpleat, idResponsable, dataInici, usuariAlta, tmstmpAlta) VALUES
  (2, 1, '2010-09-01', 'admin', NOW());

INSERT INTO usuaris (usuari, claudPas, empleat, perfil, usuariAlta, tmstmpAlta) VALUES
  ('admin', 'admin', 1, 1, 'admin', NOW()), ('jordi', 'jordi', 2, 2, 'admin', NOW());

-- The first two live holiday types are the Saturday and Sunday types.
INSERT INTO tipusfestius (idTFestiu, descripcio, color, usuariAlta, tmstmpAlta) VALUES
  (1, 'Dissabte', '#C0C0C0', 'admin', NOW()), (2, 'Diumenge', '#FF9999', 'admin', NOW()),
  (3, 'Festiu', '#FF6666', 'admin', NOW());

-- Menu tree in idMenu order: each heading (target NULL) is followed by its items. nom is a message key.
INSERT INTO menus (idMenu, nivell, nom, target) VALUES
  (1, 1, 'menu.taules', NULL),
    (2, 2, 'menu.manteniment', NULL),
      (3, 3, 'menu.conceptes', 'ptcncpt'), (4, 3, 'menu.tcalendaris', 'ptcalen'), (5, 3, 'menu.ttorns', 'ptturno'),
      (6, 3, 'menu.tincidencies', 'ptincid'), (7, 3, 'menu.tfestius', 'ptfesti'),
    (8, 2, 'menu.consulta', NULL),
      (9, 3, 'menu.conceptes', 'ctcncpt'), (10, 3, 'menu.tcalendaris', 'ctcalen'), (11, 3, 'menu.ttorns', 'ctturno'),
      (12, 3, 'menu.tincidencies', 'ctincid'), (13, 3, 'menu.tfestius', 'ctfesti'),
  (14, 1, 'menu.empleats', NULL),
    (15, 2, 'menu.eemplea', 'eemplea'), (16, 2, 'menu.cemplea', 'cemplea'), (17, 2, 'menu.ecemple', 'ecemple'),
    (18, 2, 'menu.ejerarq', 'ejerarq'),
  (19, 1, 'menu.calendaris', NULL),
    (20, 2, 'menu.eturnos', 'eturnos'), (21, 2, 'menu.cturnos', 'cturnos'), (22, 2, 'menu.efestiu', 'efestiu'),
    (23, 2, 'menu.cfestiu', 'cfestiu'),
  (24, 1, 'menu.incidencies', NULL),
    (25, 2, 'menu.eincide', 'eincide'), (26, 2, 'menu.cincide', 'cincide'),
  (27, 1, 'menu.usuaris', NULL),
    (28, 2, 'menu.cusuari', 'cusuari');

-- The administrator profile sees every menu row; the employee profile only the consult screens.
INSERT INTO navegacio (perfil, menu) SELECT 1, idMenu FROM menus;
INSERT INTO navegacio (perfil, menu) SELECT 2, idMenu FROM menus WHERE idMenu IN (1, 8, 9, 10, 11, 12, 13, 14, 16, 19, 21, 23, 24, 26);
