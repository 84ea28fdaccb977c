-- Tables of the entities outside entities/programmable/** and entities/tradeoperation/** (those come in V2).
-- Column names follow the Hibernate 5 defaults: field name as written, <field>_id for @OneToOne/@ManyToOne.

CREATE TABLE kkm (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    clientAreaContext TEXT,
    cashDeskCode TEXT,
    taxPayer TEXT,
    bin TEXT,
    serialNumber TEXT,
    serialNumberType TEXT,
    rnm TEXT,
    address TEXT,
    shortAddress TEXT,
    taxation TEXT,
    department TEXT,
    hardwareFootprint TEXT,
    ofdType TEXT
);

CREATE TABLE state (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    mode TEXT,
    connectionMode TEXT,
    serverStatus TEXT,
    connectionModeChangedDateTime TIMESTAMP,
    lastDateTime TIMESTAMP
);

CREATE TABLE shift (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    number INTEGER NOT NULL,
    openingDateTime TIMESTAMP,
    closingDateTime TIMESTAMP
);

CREATE TABLE synchronizationQueue (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    type TEXT,
    document_id INTEGER,
    signedXml TEXT
);

-- BaseCounter hierarchy (SINGLE_TABLE)
CREATE TABLE counter (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    discriminator VARCHAR(50) NOT NULL,
    value INTEGER NOT NULL,
    type TEXT
);

-- BaseShiftAccumulation hierarchy (SINGLE_TABLE)
CREATE TABLE shiftAccumulation (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    discriminator VARCHAR(50) NOT NULL,
    sum NUMERIC,
    type TEXT,
    tradeOperationType TEXT,
    count INTEGER,
    section_id INTEGER,
    taxGroup_id INTEGER,
    turnover NUMERIC,
    turnoverWithoutTax NUMERIC
);

-- BaseTradeOperationAccumulation hierarchy (SINGLE_TABLE)
CREATE TABLE tradeOperationAccumulation (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    discriminator VARCHAR(50) NOT NULL,
    sum NUMERIC,
    type TEXT,
    count INTEGER,
    section_id INTEGER,
    taxGroup_id INTEGER,
    turnover NUMERIC,
    turnoverWithoutTax NUMERIC
);

-- BaseDocument hierarchy (SINGLE_TABLE)
CREATE TABLE document (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    discriminator VARCHAR(50) NOT NULL,
    operator_id INTEGER,
    synchronizedWithFsc INTEGER NOT NULL,
    synchronizedWithOfd INTEGER NOT NULL,
    dateTime TIMESTAMP,
    shiftNumber INTEGER NOT NULL,
    locale TEXT,
    width INTEGER NOT NULL,
    type TEXT,
    number INTEGER,
    ofdNumber TEXT,
    ofdQrCode TEXT
);

-- BaseDocumentEntry hierarchy (SINGLE_TABLE)
CREATE TABLE documentEntry (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    discriminator VARCHAR(50) NOT NULL,
    document_id INTEGER,
    stringData TEXT,
    fontType TEXT,
    hasPlaceholder INTEGER,
    barcodeData TEXT,
    type TEXT,
    graphicData BLOB
);
