-- Schema and seed of the stand-in backend (see server.py). Every start of the server runs this
-- file, so it begins from the same data each time.
PRAGMA foreign_keys = OFF;
DROP TABLE IF EXISTS users;
DROP TABLE IF EXISTS organizations;
DROP TABLE IF EXISTS crime_types;
DROP TABLE IF EXISTS crime_subtypes;
DROP TABLE IF EXISTS crime_places;
DROP TABLE IF EXISTS police_stations;
DROP TABLE IF EXISTS requests;
DROP TABLE IF EXISTS cyber_crimes;
DROP TABLE IF EXISTS victims;
DROP TABLE IF EXISTS suspects;
DROP TABLE IF EXISTS items;
DROP TABLE IF EXISTS media;
DROP TABLE IF EXISTS help_me_requests;
PRAGMA foreign_keys = ON;

CREATE TABLE users (id INTEGER PRIMARY KEY, full_name TEXT, email TEXT UNIQUE);
CREATE TABLE organizations (id INTEGER PRIMARY KEY, name TEXT, org_type_logo TEXT);
CREATE TABLE crime_types (id INTEGER PRIMARY KEY, org_ref INTEGER REFERENCES organizations(id),
    name TEXT, crime_type_icon TEXT, icon_path TEXT);
CREATE TABLE crime_subtypes (id INTEGER PRIMARY KEY, crime_ref INTEGER REFERENCES crime_types(id), name TEXT);
CREATE TABLE crime_places (id INTEGER PRIMARY KEY, crime_subtype_ref INTEGER REFERENCES crime_subtypes(id), name TEXT);
CREATE TABLE police_stations (id INTEGER PRIMARY KEY, district_name TEXT, name TEXT);
CREATE TABLE requests (
    id INTEGER PRIMARY KEY AUTOINCREMENT,
    user_id INTEGER NOT NULL REFERENCES users(id),
    request_type_ref INTEGER, crime_ref INTEGER REFERENCES crime_types(id),
    org_ref INTEGER REFERENCES organizations(id), police_station_ref INTEGER REFERENCES police_stations(id),
    victim_type_ref INTEGER, victim_priority_ref INTEGER,
    crime_subtype_ref INTEGER, crime_place_ref INTEGER,
    total_victim TEXT, total_injured TEXT, total_death TEXT, total_suspect TEXT,
    item_lost TEXT, money_lost TEXT, subject TEXT, details TEXT, other_crime TEXT,
    crime_latitude REAL, crime_longitude REAL,
    create_date TEXT DEFAULT CURRENT_TIMESTAMP);
CREATE TABLE cyber_crimes (request_id INTEGER PRIMARY KEY REFERENCES requests(id), social_media TEXT,
    comp_name TEXT, comp_contact TEXT, comp_address TEXT, comp_details TEXT,
    hacked_link TEXT, fake_link TEXT, current_link TEXT, sus_details TEXT);
CREATE TABLE victims (id INTEGER PRIMARY KEY, request_id INTEGER REFERENCES requests(id), full_name TEXT,
    contact TEXT, address TEXT, age TEXT, gender_ref INTEGER, victim_condition TEXT, photo TEXT);
CREATE TABLE suspects (id INTEGER PRIMARY KEY, request_id INTEGER REFERENCES requests(id), arm_details TEXT,
    vehicle_details TEXT, last_location TEXT, suspect_details TEXT, photo TEXT);
CREATE TABLE items (id INTEGER PRIMARY KEY, request_id INTEGER REFERENCES requests(id), item_type TEXT,
    item_condition TEXT, quantity TEXT, price TEXT, photo TEXT);
CREATE TABLE media (id INTEGER PRIMARY KEY, request_id INTEGER REFERENCES requests(id), name TEXT,
    type TEXT, caption TEXT);
CREATE TABLE help_me_requests (id INTEGER PRIMARY KEY AUTOINCREMENT,
    crime_type_ref TEXT, org_type_ref TEXT, subject TEXT, complain_body TEXT, spot_lat TEXT, spot_long TEXT,
    email TEXT, area_name TEXT, police_station_ref TEXT, complain_priority TEXT, image TEXT,
    districtName TEXT, locality TEXT, feature TEXT);

INSERT INTO users VALUES (1, 'Rahima Khatun', 'rahima@mail.example');

INSERT INTO organizations VALUES
    (101, 'Police', 'police.png'), (102, 'RAB', 'rab.png'), (103, 'Narcotics Control', 'narcotics.png'),
    (104, 'Consumer Rights', 'consumer.png'), (105, 'Anti Corruption', 'anti_corruption.png'),
    (106, 'Human Rights', 'human_rights.png'), (107, 'Fire Service', 'fire.png'),
    (108, 'Forest Department', 'forest.png'), (113, 'APBN 12', 'apbn.png');

INSERT INTO crime_types VALUES
    (1, 113, 'Robbery', 'robbery.png', 'https://api.example/resources/crime_type/icon/'),
    (4, 113, 'Domestic Abuse', 'abuse.png', 'https://api.example/resources/crime_type/icon/'),
    (46, 113, 'Cyber Crime', 'cyber.png', 'https://api.example/resources/crime_type/icon/'),
    (12, 101, 'Homicides', 'homicide.png', 'https://api.example/resources/crime_type/icon/');

INSERT INTO crime_subtypes VALUES
    (1, 1, 'Street robbery'), (2, 1, 'House robbery'), (3, 1, 'Bank robbery'),
    (4, 4, 'Physical abuse'), (5, 46, 'Hacked account');

INSERT INTO crime_places VALUES
    (1, 1, 'Market'), (2, 1, 'Bus stand'), (3, 2, 'Apartment'), (4, 3, 'Bank branch');

INSERT INTO police_stations VALUES
    (1, 'Dhaka', 'Ramna Thana'), (2, 'Dhaka', 'Gulshan Thana'), (3, 'Chattogram', 'Kotwali Thana');

INSERT INTO requests (id, user_id, request_type_ref, crime_ref, org_ref, police_station_ref,
    victim_type_ref, victim_priority_ref, crime_subtype_ref, crime_place_ref,
    total_victim, total_injured, total_death, total_suspect, item_lost, money_lost,
    subject, details, other_crime, crime_latitude, crime_longitude, create_date) VALUES
    (1, 1, 1, 1, 113, 1, 1, 1, 1, 2, '2', '1', '0', '1', '1', NULL,
     'Phone snatched', 'Two men took my phone at the bus stand.', NULL, 23.7386, 90.3958, '2024-03-05 14:30:00'),
    (2, 1, 1, 46, 113, 2, 1, 2, 5, NULL, NULL, NULL, NULL, NULL, NULL, NULL,
     'Account hacked', NULL, NULL, NULL, NULL, '2024-04-10 09:15:00');

INSERT INTO cyber_crimes VALUES
    (2, 'Facebook', 'Rahima Khatun', '01700000000', 'Dhanmondi, Dhaka', 'My account posts spam.',
     'https://social.example/rahima', NULL, 'https://social.example/rahima.new', 'Unknown sender');

INSERT INTO victims VALUES
    (1, 1, 'Rahima Khatun', '01700000000', 'Dhanmondi, Dhaka', '34', 2, 'Minor injury', 'victim_1.jpg'),
    (2, 1, 'Karim Ali', NULL, 'Mirpur, Dhaka', NULL, 1, 'Unhurt', 'victim_2.jpg');

INSERT INTO suspects VALUES
    (1, 1, 'Knife', 'Motorbike', 'Shahbagh', 'Two young men in helmets', 'suspect_1.jpg');

INSERT INTO items VALUES
    (1, 1, 'Mobile phone', 'New', '1', '25000', 'item_1.jpg');

INSERT INTO media VALUES
    (1, 1, 'scene_1.jpg', 'image', 'Bus stand'),
    (2, 2, 'screenshot_1.png', 'image', NULL);
