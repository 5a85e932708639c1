// Shared bridge for the form pages. The page talks to its activity only through prompt():
// "onload" when ready, the save message (body data-save) with the fields as a JSON string,
// and "next" / "viewmore" (their buttons are hidden until ViewData() shows a stored form).
// The activity answers onload by calling setData() or ViewData().
//
// Fields: every input/select/textarea with a name is sent under that name as a string.
// A name ending in "[]" is sent as a JSON array in string form (the activities parse it with
// new JSONArray(getString(key))); unchecked checkboxes are left out of the array.
// data-from="a b.c" lists the keys setData/ViewData fill an element from, dotted paths
// reaching into nested objects; the element's own name is tried last. An array value fills
// the element at the same row of its .rows block; for a checkbox, a list or comma string
// checks the box when it holds its value. Elements without a name are only displayed.

function baseName(el) {
    var name = el.getAttribute('name') || '';
    return name.slice(-2) === '[]' ? name.slice(0, -2) : name;
}

function lookup(obj, path) {
    var parts = path.split('.');
    for (var i = 0; i < parts.length; i++) {
        if (obj === null || typeof obj !== 'object' || !(parts[i] in obj)) {
            return undefined;
        }
        obj = obj[parts[i]];
    }
    return obj;
}

function valueFor(el, data) {
    var keys = (el.getAttribute('data-from') || '').split(' ');
    keys.push(baseName(el));
    for (var i = 0; i < keys.length; i++) {
        if (keys[i] === '') {
            continue;
        }
        var v = lookup(data, keys[i]);
        if (v !== undefined && v !== null) {
            return v;
        }
    }
    return undefined;
}

function rowOf(el) {
    for (var n = el; n && n.parentNode; n = n.parentNode) {
        if (n.className === 'row' && n.parentNode.className === 'rows') {
            return n;
        }
    }
    return null;
}

function addRow(rows) {
    var copy = rows.querySelector('.row').cloneNode(true);
    var inputs = copy.querySelectorAll('[name]');
    for (var i = 0; i < inputs.length; i++) {
        inputs[i].value = '';
    }
    rows.insertBefore(copy, rows.querySelector('.add'));
}

function fill(data) {
    var i, j, v;
    var blocks = document.querySelectorAll('.rows');
    for (i = 0; i < blocks.length; i++) {
        var first = blocks[i].querySelectorAll('.row [name]');
        var count = blocks[i].querySelectorAll('.row').length;
        for (j = 0; j < first.length; j++) {
            v = valueFor(first[j], data);
            while (Array.isArray(v) && count < v.length) {
                addRow(blocks[i]);
                count++;
            }
        }
    }
    var els = document.querySelectorAll('[name], [data-from]');
    for (i = 0; i < els.length; i++) {
        var el = els[i];
        v = valueFor(el, data);
        if (v === undefined) {
            continue;
        }
        if (el.type === 'checkbox') {
            var list = Array.isArray(v) ? v : String(v).split(',');
            el.checked = list.indexOf(el.value) >= 0;
            continue;
        }
        if (Array.isArray(v)) {
            var row = rowOf(el);
            var index = 0;
            for (var n = row; n && n.previousSibling; n = n.previousSibling) {
                if (n.previousSibling.className === 'row') {
                    index++;
                }
            }
            v = v[index];
        }
        if (v === undefined || v === null || typeof v === 'object') {
            continue;
        }
        if (el.hasAttribute('name')) {
            el.value = v;
        } else {
            el.textContent = v;
        }
    }
}

function setData(data) {
    fill(data);
}

function ViewData(data) {
    fill(data);
    // Next and View more act on a stored form, so only a stored form shows them
    var hidden = document.querySelectorAll('button[hidden]');
    for (var i = 0; i < hidden.length; i++) {
        hidden[i].hidden = false;
    }
}

function collect() {
    var out = {};
    var arrays = {};
    var els = document.querySelectorAll('[name]');
    for (var i = 0; i < els.length; i++) {
        var el = els[i];
        var key = baseName(el);
        if (key === el.getAttribute('name')) {
            out[key] = el.value;
            continue;
        }
        arrays[key] = arrays[key] || [];
        if (el.type !== 'checkbox' || el.checked) {
            arrays[key].push(el.value);
        }
    }
    for (var k in arrays) {
        out[k] = JSON.stringify(arrays[k]);
    }
    return out;
}

function saveForm() {
    prompt(document.body.getAttribute('data-save'), JSON.stringify(collect()));
}

window.addEventListener('load', function () {
    prompt('onload');
});
