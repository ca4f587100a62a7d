INSERT INTO jtracking.roles (role) VALUES ('admin');
INSERT INTO jtracking.roles (role) VALUES ('user');
INSERT INTO jtracking.users (logname, password, name, surname, email, phone, role_fk) VALUES ('admin', 'jGl25bVBBBW96Qi9Te4V37Fnqchz/Eu4qB9vKrRIqRg=', 'Administrator', '', '', '', 'admin');
